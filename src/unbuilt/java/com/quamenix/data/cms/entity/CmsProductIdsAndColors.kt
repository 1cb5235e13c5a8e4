package com.quamenix.data.cms.entity

import kh.b_2

/**
 * All three lists are nullable, so each may be null independently.
 */
data class CmsProductIdsAndColors(
    @b_2("prioritized")
    val prioritized: List<String>?,
    @b_2("default")
    val default: List<String>?,
    @b_2("deprioritized")
    val deprioritized: List<String>?
)
