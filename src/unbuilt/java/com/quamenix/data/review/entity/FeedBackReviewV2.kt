package com.quamenix.data.review.entity

import kh.JsonKey

/**
 * Feedback request body. The Kotlin property feedbackType is written under the JSON key
 * "feedback".
 */
data class FeedBackReviewV2(
    @JsonKey("bvId")
    val bvId: Int,
    @JsonKey("feedback")
    val feedbackType: FeedbackType
)
