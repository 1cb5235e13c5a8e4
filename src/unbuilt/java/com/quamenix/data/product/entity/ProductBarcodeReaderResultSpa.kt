package com.quamenix.data.product.entity

import kh.b_2

/**
 * Unlike ProductBarcodeReaderResult, this does not extend ProductBase; each field is its own
 * annotated property. communicationCode, imsL2Id and l2Id are non-null here, while l2Id is
 * nullable in ProductBarcodeReaderResult.
 */
class ProductBarcodeReaderResultSpa(
        @b_2("communicationCode")
        val communicationCode: String,
        @b_2("color")
        val color: ProductColorSpa?,
        @b_2("display")
        val display: Boolean?,
        @b_2("genderName")
        val genderName: String?,
        @b_2("images")
        val images: ProductListImageSpa?,
        @b_2("imsL2Id")
        val imsL2Id: String,
        @b_2("l1Ids")
        val l1Ids: List<String>?,
        @b_2("l2Id")
        val l2Id: String,
        @b_2("name")
        val name: String?,
        @b_2("pld")
        val pld: ProductPldSpa?,
        @b_2("priceGroup")
        val priceGroup: String?,
        @b_2("productId")
        val productId: String?,
        @b_2("rating")
        val rating: ProductRating?,
        @b_2("representative")
        val representative: ProductRepresentative?,
        @b_2("sales")
        val sales: Boolean?,
        @b_2("size")
        val size: ProductSizeSpa?,
        @b_2("prices")
        val prices: SalesPriceSummarySpa?
)
