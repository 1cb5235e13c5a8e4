package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * Both status and result are nullable; check result before reading items.
 */
data class CouponList(

    @b_2("status")
    val status: String?,

    @b_2("result")
    val result: CouponResult?
)
