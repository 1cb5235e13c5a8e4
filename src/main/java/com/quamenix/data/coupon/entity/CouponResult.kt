/*
 * One batch of coupon list entries, with nullable count and total figures beside the items list.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

data class CouponResult(

    @SerializedName("count")
    val count: Int?,

    @SerializedName("total")
    val total: Int?,

    @SerializedName("items")
    val items: List<CouponListItem>?
)
