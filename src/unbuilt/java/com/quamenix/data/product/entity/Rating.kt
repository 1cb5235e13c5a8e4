package com.quamenix.data.product.entity

import kh.b_2

/**
 * Every field is non-null here, though RecommendedResponseV1 treats the whole rating as optional.
 */
data class Rating(
    @b_2("average")
    val average: Double,
    @b_2("count")
    val count: Int,
    @b_2("fit")
    val fit: Double,
    @b_2("rateCount")
    val rateCount: RateCount
)
