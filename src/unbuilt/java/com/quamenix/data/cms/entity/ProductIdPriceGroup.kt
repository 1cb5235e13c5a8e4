package com.quamenix.data.cms.entity

import kh.b_2

/**
 * Product Id with Price Group
 */
data class ProductIdPriceGroup(
    @b_2("productId")
    val productId: String,
    @b_2("priceGroup")
    val priceGroup: String
)
