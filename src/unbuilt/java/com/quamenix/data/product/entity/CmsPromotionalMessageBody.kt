package com.quamenix.data.product.entity

import com.quamenix.data.navigation.entity.CmsContentEr
import com.quamenix.data.navigation.entity.CmsContentType

import kh.b_2

/**
 * components is the only non-null property here, and it is declared under the "productId" key.
 */
data class CmsPromotionalMessageBody (
    @b_2("_type") val type: CmsContentType?,
    @b_2("productId") val components: CmsContentEr,
    @b_2("position") val position: CmsPromotionalMessagePosition?,
    @b_2("content") val content: List<CmsContentEr>?
)
