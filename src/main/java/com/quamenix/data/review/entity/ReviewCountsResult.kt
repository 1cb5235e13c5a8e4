/*
 * Gson result carrying two Int tallies read from helpfulCount and reportAbuseCount.
 */
package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName

data class ReviewCountsResult(
        @SerializedName("helpfulCount")
        val helpfulCount: Int,
        @SerializedName("reportAbuseCount")
        val reportAbuseCount: Int)
