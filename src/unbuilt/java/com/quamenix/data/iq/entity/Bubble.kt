package com.quamenix.data.iq.entity

import kh.b_2

/**
 * Every field is declared non-nullable, unlike the coupon entities.
 */
data class Bubble(
    @b_2("show")
    val show: Boolean,
    @b_2("timeToShowIcon")
    val timeToShowIcon: Int,
    @b_2("bubbleText")
    val bubbleText: String
)
