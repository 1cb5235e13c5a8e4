/*
 * Response wrapper that pairs a status string with a nullable CouponResult payload.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

data class CouponList(

    @SerializedName("status")
    val status: String?,

    @SerializedName("result")
    val result: CouponResult?
)
