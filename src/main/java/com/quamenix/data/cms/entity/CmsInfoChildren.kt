/*
 * Holds one child entry of CMS info parsed by Gson, binding each property to the JSON key named in
 * its annotation.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * Only productId is declared nullable; the four String properties are typed as always present.
 */
data class CmsInfoChildren(
    @SerializedName("messageOne")
    val messageOne: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("_type")
    val _type: String,
    @SerializedName("productId")
    val productId: CmsProductId?,
    @SerializedName("typeOne")
    val typeOne: String
)
