package com.quamenix.data.product.entity

import kh.b_2

/**
 * Both lists are nullable here, so callers must handle either one missing.
 */
data class ProductStyleResultV1(
    @b_2("defaultStyles")
    val defaultStyles: List<DefaultStyleItem>?,
    @b_2("userStyles")
    val userStyles: List<UserStyleItemV1>?
)
