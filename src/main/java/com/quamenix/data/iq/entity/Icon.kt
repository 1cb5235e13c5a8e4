/*
 * Gson-mapped icon settings. iconImage may be null, while position nests an IqIconPosition holding
 * four Float values.
 */
package com.quamenix.data.iq.entity

import com.google.gson.annotations.SerializedName

data class Icon(
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("timeToShowIcon")
    val timeToShowIcon: Int,
    @SerializedName("iconImage")
    val iconImage: String?,
    @SerializedName("position")
    val position: IqIconPosition
)
