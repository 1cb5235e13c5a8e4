/*
 * Gson-mapped record naming one product variant by l2Id, productId, colorCode, sizeCode and
 * pldCode, each JSON key matching its property name.
 */
package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

data class BackInStock(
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
