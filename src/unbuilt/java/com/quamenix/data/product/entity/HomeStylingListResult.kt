/*
 * Gson reads one page of home styling items, taking the list from either images or styles.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

import w7.Pagination

data class HomeStylingListResult (
    @SerializedName("pagination")
    val pagination: Pagination,
    @SerializedName(value = "images", alternate = ["styles"])
    val styles: List<HomeStylingItem>
)
