/*
 * Gson model for one banner group: its promotion entries plus numeric start and end times, all
 * nullable when the key is missing.
 */
package com.quamenix.data.liveStation.entity

import com.google.gson.annotations.SerializedName

data class LiveStationPromotionBannerGroup(
    @SerializedName("children")
    val liveStationPromotionChildrenList: List<LiveStationPromotionChildren>?,
    @SerializedName("endTime")
    val endTime: Long?,
    @SerializedName("startTime")
    val startTime: Long?,
    @SerializedName("_type")
    val type: String?
)
