package com.quamenix.data.liveStation.entity

import kh.b_2

/**
 * backgroundColor is the only non-nullable field here. Icon, logo and mainImage are each a
 * nullable list of images, so they may be null or empty.
 */
data class LiveStationPromotionChildren(
    @b_2("destination")
    val destination: String?,
    @b_2("display")
    val display: Boolean?,
    @b_2("gaCategory")
    val gaCategory: String?,
    @b_2("gaLabel")
    val gaLabel: String?,
    @b_2("icon")
    val icon: List<LiveStationImageER>?,
    @b_2("link")
    val link: String?,
    @b_2("logo")
    val logo: List<LiveStationImageER>?,
    @b_2("mainImage")
    val mainImage: List<LiveStationImageER>?,
    @b_2("promotionText")
    val promotionText: String?,
    @b_2("target")
    val target: String?,
    @b_2("backgroundColor")
    val backgroundColor: String,
    @b_2("_type")
    val type: String?
)
