/*
 * Wraps a status string and a version-one style result, typed as an SPABFFResponse.
 */
package com.quamenix.data.product.entity

import com.quamenix.data.common.entity.SPABFFResponse
import com.google.gson.annotations.SerializedName

data class ProductStylesResponseV1(
    @SerializedName("status")
    val status: String?,
    @SerializedName("result")
    val result: ProductStyleResultV1
) : SPABFFResponse
