package com.quamenix.data.review.entity

import kh.b_2

/**
 * Only id and the three Boolean flags are non-null, so every other field can be missing. Several
 * property names differ from their annotation strings, such as reviewText with "comment" and
 * footSize with "shoeSize".
 */
data class ReviewItemV2(
    @b_2("reviewId")
    val id: Int,
    @b_2("location")
    val authorLocation: String?,
    @b_2("bvId")
    val bvId: Int?,
    @b_2("rate")
    val rating: Int?,
    @b_2("fit")
    val fitRating: Int?,
    @b_2("createDate")
    val submissionTime: String?,
    @b_2("comment")
    val reviewText: String?,
    @b_2("title")
    val title: String?,
    @b_2("name")
    val authorNickname: String?,
    @b_2("purchasedSize")
    val purchasedSize: String?,
    @b_2("gender")
    val gender: String?,
    @b_2("ageRange")
    val ageGroup: String?,
    @b_2("heightRange")
    val heightRange: String?,
    @b_2("weightRange")
    val weightRange: String?,
    @b_2("shoeSize")
    val footSize: String?,
    @b_2("helpfulCount")
    val helpfulCount: Int?,
    @b_2("userCanLike")
    val userCanLike: Boolean,
    @b_2("userCanReport")
    val userCanReport: Boolean,
    @b_2("isIncentivized")
    val isIncentivized: Boolean
)
