/*
 * Gson-mapped usage record of three Int-valued time fields and a use count, each left null when
 * its key is absent.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

data class CouponUsageData(
    @SerializedName("deliveredAt")
    val deliveredAt: Int?,
    @SerializedName("latestReactivatedAt")
    val latestReactivatedAt: Int?,
    @SerializedName("latestUsedAt")
    val latestUsedAt: Int?,
    @SerializedName("useCnt")
    val useCnt: Int?
)
