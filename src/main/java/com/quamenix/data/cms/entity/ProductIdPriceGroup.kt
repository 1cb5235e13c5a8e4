package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * Product Id with Price Group
 */
data class ProductIdPriceGroup(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("priceGroup")
    val priceGroup: String
)
