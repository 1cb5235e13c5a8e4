/*
 * Gson-mapped record with the same five String fields and JSON keys as BackInStock, so one JSON
 * shape can be read as either type.
 */
package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

data class RegistrationItem(
    @SerializedName("l2Id")
    val l2Id: String,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("colorCode")
    val colorCode: String,
    @SerializedName("sizeCode")
    val sizeCode: String,
    @SerializedName("pldCode")
    val pldCode: String
)
