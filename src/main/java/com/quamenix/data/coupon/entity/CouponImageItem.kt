/*
 * Gson-mapped image reference with a URL, height and width, each of which may be null.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

data class CouponImageItem(
    @SerializedName("url") val url: String?,
    @SerializedName("height") val height: Int?,
    @SerializedName("width") val width: Int?
)
