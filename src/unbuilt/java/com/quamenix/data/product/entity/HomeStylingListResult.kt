package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

import w7.z_2

/**
 * styles is declared under "images" with "styles" as the alternate, and it is non-null.
 */
data class HomeStylingListResult (
    @SerializedName("pagination")
    val pagination: z_2,
    @SerializedName(value = "images", alternate = ["styles"])
    val styles: List<HomeStylingItem>
)
