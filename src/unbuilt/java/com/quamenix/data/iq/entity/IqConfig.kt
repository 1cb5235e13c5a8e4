package com.quamenix.data.iq.entity

import com.quamenix.data.common.entity.SPABFFResponse

import kh.b_2

/**
 * Implements SPABFFResponse; icon and bubble are nested objects declared non-null.
 */
data class IqConfig(
    @b_2("page")
    val page: String,
    @b_2("brand")
    val brand: String,
    @b_2("country")
    val country: String,
    @b_2("appType")
    val appType : String,
    @b_2("icon")
    val icon: Icon,
    @b_2("bubble")
    val bubble: Bubble
) : SPABFFResponse
