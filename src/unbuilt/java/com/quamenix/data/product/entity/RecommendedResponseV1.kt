/*
 * Describes one recommended product read from JSON, including flags, images, prices, rating,
 * colors, sizes and sales and display availability. Every field is nullable, so any key may be
 * absent.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so instances get no generated equals, hashCode, copy or
 * toString. The images and listImages fields share a type but come from separate keys.
 */
class RecommendedResponseV1(
    @SerializedName("flags")
    val flags: List<ProductFlag>?,
    @SerializedName("images")
    val images: ProductListImage?,
    @SerializedName("prices")
    val prices: SalesPriceSummary?,
    @SerializedName("rating")
    val rating: Rating?,
    @SerializedName("topCategories")
    val topCategories: List<String>?,
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("priceGroupSequence")
    val priceGroupSequence: String?,
    @SerializedName("l1Id")
    val l1Id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("genderName")
    val genderName: String?,
    @SerializedName("repColorDisplayCode")
    val repColorDisplayCode: String?,
    @SerializedName("repSku")
    val repSku: ProductBaseSku?,
    @SerializedName("listImages")
    val listImages: ProductListImage?,
    @SerializedName("colors")
    val colors: List<ProductColor>?,
    @SerializedName("salesAvailable")
    val salesAvailable: Boolean?,
    @SerializedName("displayAvailable")
    val displayAvailable: Boolean?,
    @SerializedName("sizes")
    val sizes: List<ProductSize>?,
    @SerializedName("plds")
    val plds: List<ProductPld>?
)
