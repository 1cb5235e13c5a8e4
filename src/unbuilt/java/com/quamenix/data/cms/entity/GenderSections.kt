package com.quamenix.data.cms.entity

import kh.b_2

/**
 * gender is a plain String, not an enum; cmsSections and floatingTicker may each be null.
 */
data class GenderSections(
    @b_2("gender")
    val gender: String?,
    @b_2("sections")
    val cmsSections: List<CmsContent>?,
    @b_2("floatingTicker")
    val floatingTicker: FloatingTicker?
)
