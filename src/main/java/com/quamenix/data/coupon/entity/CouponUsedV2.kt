/*
 * Open, Gson-mapped consumption record with only nullable fields. Here consumedAt arrives as a
 * String, and it has no environment or storeId.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

open class CouponUsedV2(
    @SerializedName("consumedAt")
    val consumedAt: String?,
    @SerializedName("locationId")
    val locationId: String?,
    @SerializedName("locationName")
    val locationName: String?,
    @SerializedName("posId")
    val posId: String?,
    @SerializedName("transactionId")
    val transactionId: String?
)
