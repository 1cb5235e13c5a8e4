package com.quamenix.data.review.entity

import kh.b_2

/**
 * A null items list is distinct from an empty one.
 */
data class ReviewResultV1(
    @b_2("total")
    val total: Int?,
    @b_2("items")
    val items: List<ReviewItemV1>?,
    @b_2("rating")
    val rating: ReviewRating?
)
