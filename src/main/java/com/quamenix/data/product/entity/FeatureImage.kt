/*
 * Gson reads an optional caption and image URL; the URL stays mutable after parsing.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class FeatureImage(
    @SerializedName("text")
    val text: String?,
    @SerializedName("imageUrl")
    var url: String?
)
