package com.quamenix.data.product.entity

import com.quamenix.data.common.entity.SPABFFResponse
import kh.b_2

/**
 * status may be null, but result is required and holds V1 lists.
 */
data class ProductStylesResponseV1(
    @b_2("status")
    val status: String?,
    @b_2("result")
    val result: ProductStyleResultV1
) : SPABFFResponse
