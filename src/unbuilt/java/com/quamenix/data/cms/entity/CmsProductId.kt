package com.quamenix.data.cms.entity

import kh.b_2

/**
 * The list is non-nullable with no default, so every construction must supply it.
 */
data class CmsProductId(
    @b_2("default")
    val default: List<String>
)
