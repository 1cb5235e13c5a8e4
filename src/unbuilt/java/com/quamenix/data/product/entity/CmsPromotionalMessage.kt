package com.quamenix.data.product.entity

import kh.b_2

/**
 * body is nullable, so callers must handle a missing list and an empty one.
 */
data class CmsPromotionalMessage (
    @b_2("body") val body: List<CmsPromotionalMessageBody>?
)
