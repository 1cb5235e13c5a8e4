package com.quamenix.data.review.entity

import kh.b_2

/**
 * Each per-star count is nullable, so any star may be absent.
 */
data class ReviewRateCount(
    @b_2("one")
    val one: Int?,
    @b_2("two")
    val two: Int?,
    @b_2("three")
    val three: Int?,
    @b_2("four")
    val four: Int?,
    @b_2("five")
    val five: Int?
)
