package com.quamenix.data.product.entity

import kh.b_2
import w7.z_2

/**
 * pagination may be absent, but userStyles is declared non-null and must be present.
 */
data class ProductStyleHintResult(
    @b_2("pagination")
    val pagination: z_2?,
    @b_2("userStyles")
    val userStyles: List<UserStyleItem>
)
