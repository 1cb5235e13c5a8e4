/*
 * Gson takes the id from outfitId or styleId and the image from styleImageUrl or imageUrl, so one
 * class reads two payload shapes.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class HomeStylingItem (
        @SerializedName(value = "outfitId", alternate = ["styleId"])
        val styleId: String,
        @SerializedName(value = "styleImageUrl", alternate = ["imageUrl"])
        val styleImageUrl: String)
