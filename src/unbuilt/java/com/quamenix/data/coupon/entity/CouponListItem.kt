package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * memberCouponId sits outside coupon, so it can be null independently of coupon.
 */
data class CouponListItem(

    @b_2("coupon")
    val coupon: CouponItem?,

    @b_2("usageData")
    val usageData: CouponUsageData?,

    @b_2("memberCouponId")
    val memberCouponId: String?
)
