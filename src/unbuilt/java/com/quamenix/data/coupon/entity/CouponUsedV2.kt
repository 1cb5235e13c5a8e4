package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * consumedAt is a String here, unlike the Long in CouponUsedV1.
 */
open class CouponUsedV2(
    @b_2("consumedAt")
    val consumedAt: String?,
    @b_2("locationId")
    val locationId: String?,
    @b_2("locationName")
    val locationName: String?,
    @b_2("posId")
    val posId: String?,
    @b_2("transactionId")
    val transactionId: String?
)
