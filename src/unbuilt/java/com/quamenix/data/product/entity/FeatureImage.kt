package com.quamenix.data.product.entity

import kh.b_2

/**
 * url is a var under the "imageUrl" key, so it can be reassigned after construction.
 */
data class FeatureImage(
    @b_2("text")
    val text: String?,
    @b_2("imageUrl")
    var url: String?
)
