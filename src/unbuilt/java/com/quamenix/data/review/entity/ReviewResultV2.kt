/*
 * Decodes a version-two review response, which adds pagination, breadcrumbs and an authorization
 * flag alongside the reviews and the ReviewRating summary.
 */
package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName

import u8.Breadcrumbs

import w7.Pagination

/**
 * The JSON key "reviews" maps to items, and isAuthorized is not nullable, so it stays false when
 * its key is missing.
 */
data class ReviewResultV2(
    @SerializedName("pagination")
    val pagination: Pagination?,
    @SerializedName("reviews")
    val items: List<ReviewItemV2>?,
    @SerializedName("rating")
    val rating: ReviewRating?,
    @SerializedName("breadcrumbs")
    val breadcrumbs: Breadcrumbs?,
    @SerializedName("isAuthorized")
    val isAuthorized: Boolean
)
