package com.quamenix.data.store.entity

import kh.b_2

/**
 * totalCount is a separate field, so it need not equal the size of stores.
 */
data class StoreListResult(
    @b_2("brand_code")
    val brandCode: String?,
    @b_2("total_count")
    val totalCount: Int,
    @b_2("stores")
    val stores: List<Store>?
)
