package com.quamenix.data.product.entity

import kh.b_2

/**
 * Declared out of star order, so destructuring yields one, three, two, five, four.
 */
data class RateCount(
    @b_2("one")
    val one: Int,
    @b_2("three")
    val three: Int,
    @b_2("two")
    val two: Int,
    @b_2("five")
    val five: Int,
    @b_2("four")
    val four: Int
)
