package com.quamenix.data.review.entity

import kh.b_2

/**
 * Every field is nullable, including the nested rateCount breakdown.
 */
data class ReviewRating(
    @b_2("average")
    val average: Float?,
    @b_2("count")
    val count: Int?,
    @b_2("fit")
    val fit: Float?,
    @b_2("rateCount")
    val rateCount: ReviewRateCount?
)
