package com.quamenix.data.product.entity

import com.quamenix.data.common.entity.SPABFFResponse
import kh.b_2

/**
 * Same shape as V1, except result holds the non-null V2 lists.
 */
data class ProductStylesResponseV2(
    @b_2("status")
    val status: String?,
    @b_2("result")
    val result: ProductStyleResultV2
) : SPABFFResponse
