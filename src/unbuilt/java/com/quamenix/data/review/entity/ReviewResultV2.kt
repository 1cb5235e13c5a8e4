package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName

import u8.g_2

import w7.z_2

/**
 * Only isAuthorized is non-null; items pairs with "reviews", not "items" as in V1.
 */
data class ReviewResultV2(
    @SerializedName("pagination")
    val pagination: z_2?,
    @SerializedName("reviews")
    val items: List<ReviewItemV2>?,
    @SerializedName("rating")
    val rating: ReviewRating?,
    @SerializedName("breadcrumbs")
    val breadcrumbs: g_2?,
    @SerializedName("isAuthorized")
    val isAuthorized: Boolean
)
