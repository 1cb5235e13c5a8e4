/*
 * Same envelope as version one, but its result carries non-null lists of UserStyleItemV2.
 */
package com.quamenix.data.product.entity

import com.quamenix.data.common.entity.SPABFFResponse
import com.google.gson.annotations.SerializedName

data class ProductStylesResponseV2(
    @SerializedName("status")
    val status: String?,
    @SerializedName("result")
    val result: ProductStyleResultV2
) : SPABFFResponse
