package com.quamenix.data.coupon.entity

import kh.b_2

/**
 * The property is named result but is tied to the "items" key, and it holds one CouponItemSpa
 * rather than a list.
 */
data class CouponResultSpa(

    @b_2("items")
    val result: CouponItemSpa?
)
