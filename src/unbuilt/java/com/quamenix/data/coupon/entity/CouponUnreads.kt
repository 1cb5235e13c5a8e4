package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * Both fields are nullable, so a missing result must be handled.
 */
data class CouponUnreads(
    @b_2("status")
    val status: String?,
    @b_2("result")
    val result: CouponUnreadsResult?
)
