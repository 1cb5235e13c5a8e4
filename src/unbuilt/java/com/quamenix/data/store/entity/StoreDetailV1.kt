package com.quamenix.data.store.entity

import kh.b_2

/**
 * status is non-null here, while result may still be null.
 */
data class StoreDetailV1(
    @b_2("status")
    val status: String,
    @b_2("result")
    val result: StoreV1?
)
