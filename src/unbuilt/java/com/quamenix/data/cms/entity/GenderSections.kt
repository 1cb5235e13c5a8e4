/*
 * Groups CMS content sections and an optional floating ticker under one gender string, mapped from
 * JSON by Gson.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * The JSON key sections fills the cmsSections property.
 */
data class GenderSections(
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("sections")
    val cmsSections: List<CmsContent>?,
    @SerializedName("floatingTicker")
    val floatingTicker: FloatingTicker?
)
