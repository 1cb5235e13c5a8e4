/*
 * Per-star review counts, read from JSON keys named by word; declared order differs from star
 * order.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class RateCount(
    @SerializedName("one")
    val one: Int,
    @SerializedName("three")
    val three: Int,
    @SerializedName("two")
    val two: Int,
    @SerializedName("five")
    val five: Int,
    @SerializedName("four")
    val four: Int
)
