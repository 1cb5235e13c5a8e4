package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * count, total and items are each nullable and are not checked against one another.
 */
data class CouponResult(

    @b_2("count")
    val count: Int?,

    @b_2("total")
    val total: Int?,

    @b_2("items")
    val items: List<CouponListItem>?
)
