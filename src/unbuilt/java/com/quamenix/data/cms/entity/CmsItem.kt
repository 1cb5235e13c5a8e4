package com.quamenix.data.cms.entity

import kh.b_2

/**
 * Both layout and destination are nullable, so each must be checked before use.
 */
data class CmsItem(
    @b_2("layout")
    val layout: CmsLayout?,
    @b_2("destination")
    val destination: CmsDestination?
)
