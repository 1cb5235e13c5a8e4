/*
 * Gson-bound pair of an "infinite" flag and a "count", both left null when missing from the JSON.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

data class CouponMaxUsagePerCustomer(

    @SerializedName("infinite")
    val infinite: Boolean?,

    @SerializedName("count")
    val count: Int?
)
