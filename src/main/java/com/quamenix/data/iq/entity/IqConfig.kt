/*
 * Gson-mapped config for a page, brand, country and app type that nests Icon and Bubble settings.
 * Implementing SPABFFResponse lets it be used wherever that type is expected.
 */
package com.quamenix.data.iq.entity

import com.quamenix.data.common.entity.SPABFFResponse

import com.google.gson.annotations.SerializedName

data class IqConfig(
    @SerializedName("page")
    val page: String,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("appType")
    val appType : String,
    @SerializedName("icon")
    val icon: Icon,
    @SerializedName("bubble")
    val bubble: Bubble
) : SPABFFResponse
