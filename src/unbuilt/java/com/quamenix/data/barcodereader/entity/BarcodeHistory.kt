/*
 * Gson-mapped data record for one product, with product and level ids, optional name and image
 * URL, one representative size, pld and color, and the full color, size and pld lists.
 */
package com.quamenix.data.barcodereader.entity

import com.quamenix.data.product.entity.ProductColor
import com.quamenix.data.product.entity.ProductPld
import com.quamenix.data.product.entity.ProductSize
import com.google.gson.annotations.SerializedName

/**
 * Only productId, l1Id and l3Id have non-null types. Gson fills fields by reflection rather than
 * through this constructor, so a missing JSON key can still leave them null at runtime. prices
 * holds a single Float, not a list.
 */
data class BarcodeHistory(
    @SerializedName("productId") val productId: String,
    @SerializedName("l1Id") val l1Id: String,
    @SerializedName("l2Id") val l2Id: String?,
    @SerializedName("repL2Id") val repL2Id: String?,
    @SerializedName("repSize") val repSize: ProductSize?,
    @SerializedName("repPld") val repPld: ProductPld?,
    @SerializedName("repColor") val repColor: ProductColor?,
    @SerializedName("l3Id") val l3Id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("repColorDisplayCode") val repColorDisplayCode: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("colors") val colors: List<ProductColor>?,
    @SerializedName("sizes") val sizes: List<ProductSize>?,
    @SerializedName("plds") val plds: List<ProductPld>?,
    @SerializedName("priceGroupSequence") val priceGroupSequence: String?,
    @SerializedName("prices") val prices: Float?
)
