/*
 * Gson-mapped store list result: optional brand code, a total count, and optional stores.
 */
package com.quamenix.data.store.entity

import com.google.gson.annotations.SerializedName

data class StoreListResult(
    @SerializedName("brand_code")
    val brandCode: String?,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("stores")
    val stores: List<Store>?
)
