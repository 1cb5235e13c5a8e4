/*
 * Gson-mapped result carrying a count that stays null when the JSON omits it.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

data class CouponUnreadsResult(
    @SerializedName("count")
    val count: Int?
)
