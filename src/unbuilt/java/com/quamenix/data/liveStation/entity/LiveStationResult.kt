package com.quamenix.data.liveStation.entity

import kh.b_2

data class LiveStationResult(
    @b_2("liveStation")
    val liveStationPromotionBannerGroup: List<LiveStationPromotionBannerGroup>?,
    @b_2("_type")
    val type: String?
) {
    /**
     * The no-argument constructor gives an empty banner-group list rather than null.
     */
    constructor() : this(emptyList(), "")
}
