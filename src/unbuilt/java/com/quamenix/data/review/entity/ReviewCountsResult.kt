package com.quamenix.data.review.entity

import kh.JsonKey

/**
 * Both counts are non-nullable Int, unlike most review fields.
 */
data class ReviewCountsResult(
        @JsonKey("helpfulCount")
        val helpfulCount: Int,
        @JsonKey("reportAbuseCount")
        val reportAbuseCount: Int)
