/*
 * Gson reads one CMS promotional block: its content type, where it is shown and its list of
 * content entries.
 */
package com.quamenix.data.product.entity

import com.quamenix.data.navigation.entity.CmsContentEr
import com.quamenix.data.navigation.entity.CmsContentType

import com.google.gson.annotations.SerializedName

/**
 * The components property is filled from the JSON key productId, not from a key named components.
 */
data class CmsPromotionalMessageBody (
    @SerializedName("_type") val type: CmsContentType?,
    @SerializedName("productId") val components: CmsContentEr,
    @SerializedName("position") val position: CmsPromotionalMessagePosition?,
    @SerializedName("content") val content: List<CmsContentEr>?
)
