/*
 * Gson turns the JSON strings CartMessage, IMark and Modal into these three positions.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

enum class CmsPromotionalMessagePosition {
    @SerializedName("CartMessage")
    CART_MESSAGE,
    @SerializedName("IMark")
    IMARK,
    @SerializedName("Modal")
    MODAL
}
