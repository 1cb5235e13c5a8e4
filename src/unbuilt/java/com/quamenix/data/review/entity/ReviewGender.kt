package com.quamenix.data.review.entity

import kh.JsonKey

/**
 * Gender as returned with a review: a numeric code plus a display name. Both may be null.
 */
data class ReviewGender(
        @JsonKey("code")
        val code: Int?,
        @JsonKey("name")
        val name: String?
)
