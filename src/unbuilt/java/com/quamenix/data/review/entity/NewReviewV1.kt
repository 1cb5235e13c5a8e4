package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName
import w7.Gender

/**
 * Every field is nullable, so a review may carry any subset of answers. Gender here is type Gender;
 * ReviewItemV1 uses ReviewGender instead.
 */
data class NewReviewV1(
        @SerializedName("rate")
        val rate: Int?,
        @SerializedName("fit")
        val fit: Int?,
        @SerializedName("recommendFlag")
        val recommendFlag: Boolean?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("comment")
        val comment: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("ageRange")
        val ageRange: ReviewAgeRange?,
        @SerializedName("gender")
        val gender: Gender?,
        @SerializedName("location")
        val location: String?)
