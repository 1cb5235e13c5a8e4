/*
 * Gson model that sends a bvId together with a FeedbackType under the key feedback.
 */
package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName

data class FeedBackReviewV2(
    @SerializedName("bvId")
    val bvId: Int,
    @SerializedName("feedback")
    val feedbackType: FeedbackType
)
