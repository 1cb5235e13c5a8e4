/*
 * Holds one scanned product as a plain value with read-only properties: identifier strings, an
 * optional representative size, pld and color, display text, option lists and price.
 */
package com.quamenix.data.personalcheckout.entity

import com.quamenix.data.product.entity.ProductColor
import com.quamenix.data.product.entity.ProductPld
import com.quamenix.data.product.entity.ProductSize

/**
 * Data class equality compares all twenty properties, so two scans differing only in epc are
 * unequal; only the six non-null ids and codes are required.
 */
data class ScanProduct(
    val productId: String,
    val l1Id: String,
    val l2Id: String?,
    val l3Id: String,
    val repL2Id: String?,
    val repSize: ProductSize?,
    val repPld: ProductPld?,
    val repColor: ProductColor?,
    val imsL2Id: String,
    val communicationCode: String,
    val epc: String,
    val name: String?,
    val genderName: String?,
    val repColorDisplayCode: String?,
    val imageUrl: String?,
    val colors: List<ProductColor>?,
    val sizes: List<ProductSize>?,
    val plds: List<ProductPld>?,
    val priceGroupSequence: String?,
    val price: Double?
)
