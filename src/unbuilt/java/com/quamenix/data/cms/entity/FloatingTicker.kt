package com.quamenix.data.cms.entity

import kh.b_2

/**
 * Every field is nullable, so a null enableClose is distinct from false.
 */
data class FloatingTicker(
    @b_2("enableClose")
    val enableClose: Boolean?,
    @b_2("message")
    val message: String?,
    @b_2("linkUrl")
    val linkUrl: String?,
    @b_2(value = "gaCategory", alternate = ["analyticsEventCategory"])
    val gaCategory: String?,
    @b_2(value = "gaLabel", alternate = ["analyticsEventLabel"])
    val gaLabel: String?
)
