/*
 * Carries per-value review counts decoded from JSON by Gson.
 */
package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName

/**
 * Each count is nullable, so a missing key stays null rather than becoming zero.
 */
data class ReviewRateCount(
    @SerializedName("one")
    val one: Int?,
    @SerializedName("two")
    val two: Int?,
    @SerializedName("three")
    val three: Int?,
    @SerializedName("four")
    val four: Int?,
    @SerializedName("five")
    val five: Int?
)
