package com.quamenix.data.iq.entity

import kh.b_2

/**
 * Holds all four edge offsets as Float, none of them nullable.
 */
data class IqIconPosition(
    @b_2("left")
    val left: Float,
    @b_2("right")
    val right: Float,
    @b_2("top")
    val top: Float,
    @b_2("bottom")
    val bottom: Float
)
