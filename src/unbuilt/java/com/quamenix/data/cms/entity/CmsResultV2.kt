package com.quamenix.data.cms.entity

import kh.b_2

/**
 * CMS Result
 */
data class CmsResultV2(
    @b_2("sectionsByGenre")
    val sectionsByGenre: List<GenderSections>?,
    @b_2("sections")
    val sectionsForMessage: List<CmsContent>?,
    @b_2("sectionTop")
    val sectionTop: GenderSections?
)
