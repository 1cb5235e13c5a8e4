/*
 * Top-level Gson result that wraps the list of banner groups.
 */
package com.quamenix.data.liveStation.entity

import com.google.gson.annotations.SerializedName

data class LiveStationResult(
    @SerializedName("liveStation")
    val liveStationPromotionBannerGroup: List<LiveStationPromotionBannerGroup>?,
    @SerializedName("_type")
    val type: String?
) {
    /**
     * The no-argument constructor gives an empty group list and an empty type instead of nulls.
     */
    constructor() : this(emptyList(), "")
}
