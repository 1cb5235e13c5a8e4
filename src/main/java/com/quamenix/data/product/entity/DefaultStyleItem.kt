/*
 * Gson reads one default style, a style id paired with its image URL, from JSON.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class DefaultStyleItem(
    @SerializedName("styleId")
    val styleId: String,
    @SerializedName("imageUrl")
    val imageUrl: String
)
