package com.quamenix.data.liveStation.entity

import kh.b_2

/**
 * Both times and the children list are nullable; nothing here checks that startTime precedes
 * endTime.
 */
data class LiveStationPromotionBannerGroup(
    @b_2("children")
    val liveStationPromotionChildrenList: List<LiveStationPromotionChildren>?,
    @b_2("endTime")
    val endTime: Long?,
    @b_2("startTime")
    val startTime: Long?,
    @b_2("_type")
    val type: String?
)
