/*
 * Wraps version-one review results with a total and the shared ReviewRating summary.
 */
package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable, so callers must handle an absent list or rating.
 */
data class ReviewResultV1(
    @SerializedName("total")
    val total: Int?,
    @SerializedName("items")
    val items: List<ReviewItemV1>?,
    @SerializedName("rating")
    val rating: ReviewRating?
)
