/*
 * Gson reads and writes these constants as the strings like and report_abuse.
 */
package com.quamenix.data.review.entity

import com.google.gson.annotations.SerializedName

enum class FeedbackType {
    @SerializedName("like")
    LIKE,

    @SerializedName("report_abuse")
    REPORT_ABUSE
}
