/*
 * Gson model of one review as read from JSON, holding reviewer details, sizes, ratings, text and a
 * Long creation date.
 */
package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName

/**
 * Only recommend is non-nullable, so every other answer may be absent. The JSON key shoeSize lands
 * in footSize and createDate lands in createData. Because SerializedName pins these keys, renaming
 * a Kotlin property leaves the JSON unchanged.
 */
data class ReviewItemV1(
        @SerializedName("heightRange")
        val heightRange: String?,
        @SerializedName("weightRange")
        val weightRange: String?,
        @SerializedName("shoeSize")
        val footSize: String?,
        @SerializedName("purchasedSize")
        val purchasedSize: String?,
        @SerializedName("ageRange")
        val ageRange: ReviewAgeRange?,
        @SerializedName("comment")
        val comment: String?,
        @SerializedName("fit")
        val fit: Int?,
        @SerializedName("gender")
        val gender: ReviewGender?,
        @SerializedName("location")
        val location: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("rate")
        val rate: Int?,
        @SerializedName("recommend")
        val recommend: Boolean,
        @SerializedName("title")
        val title: String?,
        @SerializedName("createDate")
        val createData: Long?
)
