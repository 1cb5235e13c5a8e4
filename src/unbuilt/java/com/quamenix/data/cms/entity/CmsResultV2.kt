package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * CMS Result
 */
data class CmsResultV2(
    @SerializedName("sectionsByGenre")
    val sectionsByGenre: List<GenderSections>?,
    @SerializedName("sections")
    val sectionsForMessage: List<CmsContent>?,
    @SerializedName("sectionTop")
    val sectionTop: GenderSections?
)
