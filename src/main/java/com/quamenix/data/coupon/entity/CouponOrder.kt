/*
 * Sort direction whose written form is "asc" or "desc", both in Gson output through
 * @SerializedName and in toString.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

enum class CouponOrder(val value: String) {

    @SerializedName("asc")
    ASCENDING("asc"),

    @SerializedName("desc")
    DESCENDING("desc");

    /**
     * Returning value makes string templates give "asc" or "desc" instead of the constant name.
     */
    override fun toString(): String {
        return value
    }
}
