package com.quamenix.data.product.entity

import kh.b_2

/**
 * Only the first six parameters are annotated properties. The rest are plain constructor
 * parameters passed to ProductBase in the same order, so reordering either list changes which
 * value lands where.
 */
class ProductBarcodeReaderResult(
        @b_2("prices")
        val prices: SalesPriceSummary?,
        @b_2("flags")
        val flags: List<ProductFlag>?,
        @b_2("rating")
        val rating: ProductCommonRating?,
        @b_2("l2Id")
        val l2Id: String?,
        @b_2("imsL2Id")
        val imsL2Id: String,
        @b_2("communicationCode")
        val communicationCode: String,
        name: String?,
        genderName: String?,
        productId: String?,
        priceGroup: String?,
        description: String?,
        l1Ids: List<String>?,
        sizeCode: String?,
        sku: ProductBaseSku?,
        image: ProductListImage?,
        colors: List<ProductColor>?,
        isDisplayed: Boolean,
        isSales: Boolean,
        sizes: List<ProductSize>?,
        plds: List<ProductPld>?) : ProductBase(
        name,
        genderName,
        productId,
        priceGroup,
        description,
        l1Ids,
        sizeCode,
        sku,
        image,
        colors,
        isDisplayed,
        isSales,
        sizes,
        plds
)
