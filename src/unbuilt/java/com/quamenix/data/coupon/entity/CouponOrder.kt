package com.quamenix.data.coupon.entity

import kh.b_2

enum class CouponOrder(val value: String) {

    @b_2("asc")
    ASCENDING("asc"),

    @b_2("desc")
    DESCENDING("desc");

    /**
     * Returns value, so ASCENDING interpolated into a string gives "asc", not "ASCENDING".
     */
    override fun toString(): String {
        return value
    }
}
