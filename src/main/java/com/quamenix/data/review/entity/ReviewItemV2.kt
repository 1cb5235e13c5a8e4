/*
 * Describes one review as Gson reads it from JSON, with several keys mapped to differently named
 * properties, for example "comment" becomes reviewText, "shoeSize" becomes footSize and
 * "createDate" becomes submissionTime. Most fields are nullable so that absent keys decode to
 * null.
 */
package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills id and the three Boolean flags even when their keys are missing, leaving them at 0
 * and false, because their Kotlin types are not nullable.
 */
data class ReviewItemV2(
    @SerializedName("reviewId")
    val id: Int,
    @SerializedName("location")
    val authorLocation: String?,
    @SerializedName("bvId")
    val bvId: Int?,
    @SerializedName("rate")
    val rating: Int?,
    @SerializedName("fit")
    val fitRating: Int?,
    @SerializedName("createDate")
    val submissionTime: String?,
    @SerializedName("comment")
    val reviewText: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("name")
    val authorNickname: String?,
    @SerializedName("purchasedSize")
    val purchasedSize: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("ageRange")
    val ageGroup: String?,
    @SerializedName("heightRange")
    val heightRange: String?,
    @SerializedName("weightRange")
    val weightRange: String?,
    @SerializedName("shoeSize")
    val footSize: String?,
    @SerializedName("helpfulCount")
    val helpfulCount: Int?,
    @SerializedName("userCanLike")
    val userCanLike: Boolean,
    @SerializedName("userCanReport")
    val userCanReport: Boolean,
    @SerializedName("isIncentivized")
    val isIncentivized: Boolean
)
