/*
 * Gson reads a barcode lookup result that uses the Spa-suffixed nested types. Unlike
 * ProductBarcodeReaderResult, it extends nothing and declares every field itself, each with its
 * JSON key.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * display and sales are nullable, so a missing key stays null rather than false; pld and size hold
 * one object each where ProductBarcodeReaderResult takes lists.
 */
class ProductBarcodeReaderResultSpa(
        @SerializedName("communicationCode")
        val communicationCode: String,
        @SerializedName("color")
        val color: ProductColorSpa?,
        @SerializedName("display")
        val display: Boolean?,
        @SerializedName("genderName")
        val genderName: String?,
        @SerializedName("images")
        val images: ProductListImageSpa?,
        @SerializedName("imsL2Id")
        val imsL2Id: String,
        @SerializedName("l1Ids")
        val l1Ids: List<String>?,
        @SerializedName("l2Id")
        val l2Id: String,
        @SerializedName("name")
        val name: String?,
        @SerializedName("pld")
        val pld: ProductPldSpa?,
        @SerializedName("priceGroup")
        val priceGroup: String?,
        @SerializedName("productId")
        val productId: String?,
        @SerializedName("rating")
        val rating: ProductRating?,
        @SerializedName("representative")
        val representative: ProductRepresentative?,
        @SerializedName("sales")
        val sales: Boolean?,
        @SerializedName("size")
        val size: ProductSizeSpa?,
        @SerializedName("prices")
        val prices: SalesPriceSummarySpa?
)
