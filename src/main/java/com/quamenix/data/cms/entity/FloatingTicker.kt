/*
 * Describes a floating ticker read from JSON by Gson: a message, a link URL, a close flag and two
 * analytics fields.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * gaCategory and gaLabel are also filled from the alternate keys analyticsEventCategory and
 * analyticsEventLabel when the JSON uses those names.
 */
data class FloatingTicker(
    @SerializedName("enableClose")
    val enableClose: Boolean?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("linkUrl")
    val linkUrl: String?,
    @SerializedName(value = "gaCategory", alternate = ["analyticsEventCategory"])
    val gaCategory: String?,
    @SerializedName(value = "gaLabel", alternate = ["analyticsEventLabel"])
    val gaLabel: String?
)
