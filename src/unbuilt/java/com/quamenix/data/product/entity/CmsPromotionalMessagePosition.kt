package com.quamenix.data.product.entity

import kh.b_2

/**
 * Constant names differ from their annotated strings; for example, IMARK pairs with "IMark".
 */
enum class CmsPromotionalMessagePosition {
    @b_2("CartMessage")
    CART_MESSAGE,
    @b_2("IMark")
    IMARK,
    @b_2("Modal")
    MODAL
}
