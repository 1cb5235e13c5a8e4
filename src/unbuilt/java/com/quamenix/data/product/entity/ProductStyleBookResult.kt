package com.quamenix.data.product.entity

import kh.b_2

/**
 * defaultStyles is a non-null list, so callers need not null-check it.
 */
data class ProductStyleBookResult(
    @b_2("defaultStyles")
    val defaultStyles: List<DefaultStyleItem>
)
