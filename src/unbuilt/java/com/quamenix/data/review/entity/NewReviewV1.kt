package com.quamenix.data.review.entity

import kh.JsonKey
import w7.u

/**
 * Every field is nullable, so a review may carry any subset of answers. Gender here is type u;
 * ReviewItemV1 uses ReviewGender instead.
 */
data class NewReviewV1(
        @JsonKey("rate")
        val rate: Int?,
        @JsonKey("fit")
        val fit: Int?,
        @JsonKey("recommendFlag")
        val recommendFlag: Boolean?,
        @JsonKey("title")
        val title: String?,
        @JsonKey("comment")
        val comment: String?,
        @JsonKey("name")
        val name: String?,
        @JsonKey("ageRange")
        val ageRange: ReviewAgeRange?,
        @JsonKey("gender")
        val gender: u?,
        @JsonKey("location")
        val location: String?)
