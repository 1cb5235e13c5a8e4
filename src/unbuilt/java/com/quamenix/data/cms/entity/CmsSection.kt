package com.quamenix.data.cms.entity

import kh.b_2

/**
 * CMS Section
 */
data class CmsSection(
    @b_2("layoutType")
    val layoutType: CmsLayoutType?,
    @b_2("items")
    val items: List<CmsItem>?
)
