package com.quamenix.data.product.entity

import kh.b_2

/**
 * Both properties are non-null, and neither has a default value.
 */
data class DefaultStyleItem(
    @b_2("styleId")
    val styleId: String,
    @b_2("imageUrl")
    val imageUrl: String
)
