package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * Url and both dimensions may be null; check before loading or sizing.
 */
data class CouponImageItem(
    @b_2("url") val url: String?,
    @b_2("height") val height: Int?,
    @b_2("width") val width: Int?
)
