/*
 * Pairs a coupon with its usage data and member coupon id, each null when its key is absent.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

data class CouponListItem(

    @SerializedName("coupon")
    val coupon: CouponItem?,

    @SerializedName("usageData")
    val usageData: CouponUsageData?,

    @SerializedName("memberCouponId")
    val memberCouponId: String?
)
