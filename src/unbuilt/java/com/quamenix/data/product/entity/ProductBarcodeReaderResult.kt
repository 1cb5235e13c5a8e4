/*
 * A barcode lookup result built on ProductBase, whose constructor is shown only through the call
 * below. Prices, flags, rating, l2Id, imsL2Id and communicationCode are this class's own
 * properties, each read by Gson from the JSON key on its annotation. The remaining constructor
 * parameters go on to ProductBase.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * Parameters from name onward have no val, so this class keeps no properties for them and only
 * passes them, in this order, to the ProductBase constructor; being a plain class, it also gets no
 * generated equals or copy.
 */
class ProductBarcodeReaderResult(
        @SerializedName("prices")
        val prices: SalesPriceSummary?,
        @SerializedName("flags")
        val flags: List<ProductFlag>?,
        @SerializedName("rating")
        val rating: ProductCommonRating?,
        @SerializedName("l2Id")
        val l2Id: String?,
        @SerializedName("imsL2Id")
        val imsL2Id: String,
        @SerializedName("communicationCode")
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
