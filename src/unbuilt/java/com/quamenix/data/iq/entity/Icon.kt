package com.quamenix.data.iq.entity

import kh.b_2

/**
 * iconImage is the only nullable field; position holds four edge offsets.
 */
data class Icon(
    @b_2("show")
    val show: Boolean,
    @b_2("timeToShowIcon")
    val timeToShowIcon: Int,
    @b_2("iconImage")
    val iconImage: String?,
    @b_2("position")
    val position: IqIconPosition
)
