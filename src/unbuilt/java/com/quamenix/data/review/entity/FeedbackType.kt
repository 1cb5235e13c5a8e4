package com.quamenix.data.review.entity

import kh.JsonKey

/**
 * Constants are written as the lowercase keys below, not as their Kotlin names.
 */
enum class FeedbackType {
    @JsonKey("like")
    LIKE,

    @JsonKey("report_abuse")
    REPORT_ABUSE
}
