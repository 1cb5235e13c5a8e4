/*
 * Coupon sort keys; Gson writes each constant under the same string it carries.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

enum class CouponSortBy(val value: String) {
    @SerializedName("priority")
    PRIORITY("priority"),

    @SerializedName("startTime")
    STARTTIME("startTime"),

    @SerializedName("creationTime")
    CREATIONTIME("creationTime"),

    @SerializedName("deliveryTime")
    DELIVERYTIME("deliveryTime");

    /**
     * Returns that string, so STARTTIME prints as startTime.
     */
    override fun toString(): String {
        return value
    }
}
