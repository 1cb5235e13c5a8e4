/*
 * Gson-mapped bubble settings with a show flag, a timeToShowIcon Int and the text to display.
 */
package com.quamenix.data.iq.entity

import com.google.gson.annotations.SerializedName

data class Bubble(
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("timeToShowIcon")
    val timeToShowIcon: Int,
    @SerializedName("bubbleText")
    val bubbleText: String
)
