package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * CMS Section
 */
data class CmsSection(
    @SerializedName("layoutType")
    val layoutType: CmsLayoutType?,
    @SerializedName("items")
    val items: List<CmsItem>?
)
