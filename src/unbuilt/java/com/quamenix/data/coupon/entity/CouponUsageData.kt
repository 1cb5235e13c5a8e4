package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * These timestamps are Int, while CouponUsedV1 holds consumedAt as Long.
 */
data class CouponUsageData(
    @b_2("deliveredAt")
    val deliveredAt: Int?,
    @b_2("latestReactivatedAt")
    val latestReactivatedAt: Int?,
    @b_2("latestUsedAt")
    val latestUsedAt: Int?,
    @b_2("useCnt")
    val useCnt: Int?
)
