/*
 * Groups aggregate rating figures for a set of reviews.
 */
package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName

/**
 * Nests a ReviewRateCount under rateCount, and every field may be null when its key is absent.
 */
data class ReviewRating(
    @SerializedName("average")
    val average: Float?,
    @SerializedName("count")
    val count: Int?,
    @SerializedName("fit")
    val fit: Float?,
    @SerializedName("rateCount")
    val rateCount: ReviewRateCount?
)
