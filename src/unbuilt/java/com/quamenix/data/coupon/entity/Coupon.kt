package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * Both fields are nullable, so callers must handle a missing status or result.
 */
data class Coupon(
    @b_2("status")
    val status: String?,

    @b_2("result")
    val result: CouponItem?
)
