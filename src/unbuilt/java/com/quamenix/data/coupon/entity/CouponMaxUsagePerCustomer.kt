package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * Both infinite and count are nullable, and count has no range check.
 */
data class CouponMaxUsagePerCustomer(

    @b_2("infinite")
    val infinite: Boolean?,

    @b_2("count")
    val count: Int?
)
