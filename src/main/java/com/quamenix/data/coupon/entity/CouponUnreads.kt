/*
 * Gson-mapped response holding a status string and a result that wraps a nullable count.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

data class CouponUnreads(
    @SerializedName("status")
    val status: String?,
    @SerializedName("result")
    val result: CouponUnreadsResult?
)
