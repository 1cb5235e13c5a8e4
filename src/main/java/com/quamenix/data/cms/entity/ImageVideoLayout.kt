package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * ImageVideo Entity
 */
data class ImageVideoLayout(
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("videoUrl")
    val videoUrl: String?,
    @SerializedName("loop")
    val loop: Boolean?,
    @SerializedName("altText")
    val altText: String?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("width")
    val width: Int?
)
