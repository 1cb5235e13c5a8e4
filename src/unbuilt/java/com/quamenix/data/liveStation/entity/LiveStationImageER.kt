package com.quamenix.data.liveStation.entity

import kh.b_2

/**
 * Every field is nullable, so image size and source may be absent.
 */
data class LiveStationImageER(
    @b_2("alt")
    val alt: String?,
    @b_2("height")
    val height: Int?,
    @b_2("src")
    val src: String?,
    @b_2("_type")
    val type: String?,
    @b_2("width")
    val width: Int?
)
