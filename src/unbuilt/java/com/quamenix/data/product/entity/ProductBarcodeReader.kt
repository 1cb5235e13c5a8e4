/*
 * Gson reads a barcode lookup response: a status string and an optional result.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductBarcodeReader(
    @SerializedName("status")
    val status: String,
    @SerializedName("result")
    val result: ProductBarcodeReaderResult?)
