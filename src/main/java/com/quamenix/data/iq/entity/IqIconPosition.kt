/*
 * Gson-mapped left, right, top and bottom Float values, used as Icon.position.
 */
package com.quamenix.data.iq.entity

import com.google.gson.annotations.SerializedName

data class IqIconPosition(
    @SerializedName("left")
    val left: Float,
    @SerializedName("right")
    val right: Float,
    @SerializedName("top")
    val top: Float,
    @SerializedName("bottom")
    val bottom: Float
)
