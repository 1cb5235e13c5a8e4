package com.quamenix.data.collection.entity

import kh.b_2

/**
 * Equality compares all five codes, so two entries match only when every field matches.
 */
data class BackInStock(
    @b_2("l2Id")
    val l2Id: String,
    @b_2("productId")
    val productId: String,
    @b_2("colorCode")
    val colorCode: String,
    @b_2("sizeCode")
    val sizeCode: String,
    @b_2("pldCode")
    val pldCode: String
)
