package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * A nullable count keeps "absent" distinct from a count of zero.
 */
data class CouponUnreadsResult(
    @b_2("count")
    val count: Int?
)
