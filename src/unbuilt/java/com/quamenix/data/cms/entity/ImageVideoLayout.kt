package com.quamenix.data.cms.entity

import kh.b_2

/**
 * ImageVideo Entity
 */
data class ImageVideoLayout(
    @b_2("imageUrl")
    val imageUrl: String?,
    @b_2("videoUrl")
    val videoUrl: String?,
    @b_2("loop")
    val loop: Boolean?,
    @b_2("altText")
    val altText: String?,
    @b_2("height")
    val height: Int?,
    @b_2("width")
    val width: Int?
)
