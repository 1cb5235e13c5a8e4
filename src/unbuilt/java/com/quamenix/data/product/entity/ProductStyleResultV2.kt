package com.quamenix.data.product.entity

import kh.b_2

/**
 * Unlike V1, both lists are non-null and userStyles holds UserStyleItemV2 items.
 */
data class ProductStyleResultV2(
    @b_2("defaultStyles")
    val defaultStyles: List<DefaultStyleItem>,
    @b_2("userStyles")
    val userStyles: List<UserStyleItemV2>
)
