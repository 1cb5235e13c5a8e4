package com.quamenix.data.coupon.entity

import kh.b_2

enum class CouponSortBy(val value: String) {
    @b_2("priority")
    PRIORITY("priority"),

    @b_2("startTime")
    STARTTIME("startTime"),

    @b_2("creationTime")
    CREATIONTIME("creationTime"),

    @b_2("deliveryTime")
    DELIVERYTIME("deliveryTime");

    /**
     * Returns the raw value, so interpolation yields "startTime" rather than "STARTTIME".
     */
    override fun toString(): String {
        return value
    }
}
