/*
 * Gson banner body element: a type from the key "_type", a url and target, gaCategory and gaLabel
 * strings, and a list of child images.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsMembershipBannerContent(
    @SerializedName("_type")
    val type: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("target")
    val target: String?,
    @SerializedName("gaCategory")
    val gaCategory: String?,
    @SerializedName("gaLabel")
    val gaLabel: String?,
    @SerializedName("children")
    val children: List<CmsImageSpa>
)
