package com.quamenix.data.barcodereader.entity

import com.quamenix.data.product.entity.ProductColor
import com.quamenix.data.product.entity.ProductPld
import com.quamenix.data.product.entity.ProductSize
import kh.b_2

/**
 * Only productId, l1Id and l3Id are non-null. Data class equality compares all sixteen fields, so
 * two entries differing only in prices are unequal.
 */
data class BarcodeHistory(
    @b_2("productId") val productId: String,
    @b_2("l1Id") val l1Id: String,
    @b_2("l2Id") val l2Id: String?,
    @b_2("repL2Id") val repL2Id: String?,
    @b_2("repSize") val repSize: ProductSize?,
    @b_2("repPld") val repPld: ProductPld?,
    @b_2("repColor") val repColor: ProductColor?,
    @b_2("l3Id") val l3Id: String,
    @b_2("name") val name: String?,
    @b_2("repColorDisplayCode") val repColorDisplayCode: String?,
    @b_2("imageUrl") val imageUrl: String?,
    @b_2("colors") val colors: List<ProductColor>?,
    @b_2("sizes") val sizes: List<ProductSize>?,
    @b_2("plds") val plds: List<ProductPld>?,
    @b_2("priceGroupSequence") val priceGroupSequence: String?,
    @b_2("prices") val prices: Float?
)
