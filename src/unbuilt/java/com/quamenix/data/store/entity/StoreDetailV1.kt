/*
 * Gson-mapped store detail response with a status and optional store.
 */
package com.quamenix.data.store.entity

import com.google.gson.annotations.SerializedName

data class StoreDetailV1(
    @SerializedName("status")
    val status: String,
    @SerializedName("result")
    val result: StoreV1?
)
