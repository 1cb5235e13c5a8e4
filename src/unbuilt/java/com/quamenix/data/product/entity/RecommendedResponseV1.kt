package com.quamenix.data.product.entity

import kh.b_2

/**
 * A plain class, not a data class, so equals compares identity and there is no copy. Every field
 * is nullable, so any property may be missing. images and listImages share one type.
 */
class RecommendedResponseV1(
    @b_2("flags")
    val flags: List<ProductFlag>?,
    @b_2("images")
    val images: ProductListImage?,
    @b_2("prices")
    val prices: SalesPriceSummary?,
    @b_2("rating")
    val rating: Rating?,
    @b_2("topCategories")
    val topCategories: List<String>?,
    @b_2("productId")
    val productId: String?,
    @b_2("priceGroupSequence")
    val priceGroupSequence: String?,
    @b_2("l1Id")
    val l1Id: String?,
    @b_2("name")
    val name: String?,
    @b_2("genderName")
    val genderName: String?,
    @b_2("repColorDisplayCode")
    val repColorDisplayCode: String?,
    @b_2("repSku")
    val repSku: ProductBaseSku?,
    @b_2("listImages")
    val listImages: ProductListImage?,
    @b_2("colors")
    val colors: List<ProductColor>?,
    @b_2("salesAvailable")
    val salesAvailable: Boolean?,
    @b_2("displayAvailable")
    val displayAvailable: Boolean?,
    @b_2("sizes")
    val sizes: List<ProductSize>?,
    @b_2("plds")
    val plds: List<ProductPld>?
)
