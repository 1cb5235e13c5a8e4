/*
 * Gson reads the defaultStyles array of a style-book response into DefaultStyleItem entries.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductStyleBookResult(
    @SerializedName("defaultStyles")
    val defaultStyles: List<DefaultStyleItem>
)
