/*
 * Holds one image entry that Gson parses from JSON; every field is nullable, so a missing key
 * leaves null.
 */
package com.quamenix.data.liveStation.entity

import com.google.gson.annotations.SerializedName

data class LiveStationImageER(
    @SerializedName("alt")
    val alt: String?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("src")
    val src: String?,
    @SerializedName("_type")
    val type: String?,
    @SerializedName("width")
    val width: Int?
)
