package com.quamenix.data.product.entity

import kh.b_2

/**
 * styleId is named after its alternate key, while styleImageUrl matches its primary key.
 */
data class HomeStylingItem (
        @b_2(value = "outfitId", alternate = ["styleId"])
        val styleId: String,
        @b_2(value = "styleImageUrl", alternate = ["imageUrl"])
        val styleImageUrl: String)
