package com.quamenix.data.product.entity

import kh.b_2

/**
 * status is always non-null but result may be null, so check result before use.
 */
data class ProductBarcodeReader(
    @b_2("status")
    val status: String,
    @b_2("result")
    val result: ProductBarcodeReaderResult?)
