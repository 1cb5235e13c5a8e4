/*
 * Open, Gson-mapped record of where a coupon was consumed. Unlike CouponUsedV2, it keeps
 * consumedAt as a Long and adds environment and storeId.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

open class CouponUsedV1(
    @SerializedName("environment")
    val environment: CouponEnvironment,
    @SerializedName("consumedAt")
    val consumedAt: Long?,
    @SerializedName("locationId")
    val locationId: String?,
    @SerializedName("locationName")
    val locationName: String?,
    @SerializedName("posId")
    val posId: String?,
    @SerializedName("storeId")
    val storeId: String?,
    @SerializedName("transactionId")
    val transactionId: String?
)
