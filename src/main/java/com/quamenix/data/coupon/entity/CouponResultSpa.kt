/*
 * Gson reads the "items" key into a single CouponItemSpa, so that key must hold an object, not an
 * array.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

data class CouponResultSpa(

    @SerializedName("items")
    val result: CouponItemSpa?
)
