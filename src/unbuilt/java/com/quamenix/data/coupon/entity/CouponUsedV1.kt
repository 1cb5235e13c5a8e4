package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * Only environment is non-null; consumedAt is Long here, String in CouponUsedV2.
 */
open class CouponUsedV1(
    @b_2("environment")
    val environment: CouponEnvironment,
    @b_2("consumedAt")
    val consumedAt: Long?,
    @b_2("locationId")
    val locationId: String?,
    @b_2("locationName")
    val locationName: String?,
    @b_2("posId")
    val posId: String?,
    @b_2("storeId")
    val storeId: String?,
    @b_2("transactionId")
    val transactionId: String?
)
