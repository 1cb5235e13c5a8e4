/*
 * Gson-mapped wrapper holding a status string and one CouponItem result, both nullable.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

data class Coupon(
    @SerializedName("status")
    val status: String?,

    @SerializedName("result")
    val result: CouponItem?
)
