/*
 * Gson model for one promotion entry. It holds promotion text, link, destination and target
 * strings, tracking category and label values, a display flag, a background color and three lists
 * of image entries for icon, logo and main image.
 */
package com.quamenix.data.liveStation.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable except backgroundColor, which is declared as non-null.
 */
data class LiveStationPromotionChildren(
    @SerializedName("destination")
    val destination: String?,
    @SerializedName("display")
    val display: Boolean?,
    @SerializedName("gaCategory")
    val gaCategory: String?,
    @SerializedName("gaLabel")
    val gaLabel: String?,
    @SerializedName("icon")
    val icon: List<LiveStationImageER>?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("logo")
    val logo: List<LiveStationImageER>?,
    @SerializedName("mainImage")
    val mainImage: List<LiveStationImageER>?,
    @SerializedName("promotionText")
    val promotionText: String?,
    @SerializedName("target")
    val target: String?,
    @SerializedName("backgroundColor")
    val backgroundColor: String,
    @SerializedName("_type")
    val type: String?
)
