package com.quamenix.data.review.entity

import kh.b_2

import u8.g_2

import w7.z_2

/**
 * Only isAuthorized is non-null; items pairs with "reviews", not "items" as in V1.
 */
data class ReviewResultV2(
    @b_2("pagination")
    val pagination: z_2?,
    @b_2("reviews")
    val items: List<ReviewItemV2>?,
    @b_2("rating")
    val rating: ReviewRating?,
    @b_2("breadcrumbs")
    val breadcrumbs: g_2?,
    @b_2("isAuthorized")
    val isAuthorized: Boolean
)
