/*
 * Gson model of a gender, given as an optional Int code and an optional name.
 */
package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName

data class ReviewGender(
        @SerializedName("code")
        val code: Int?,
        @SerializedName("name")
        val name: String?
)
