/*
 * Gson reads a promotional message as a nullable list of body blocks.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class CmsPromotionalMessage (
    @SerializedName("body") val body: List<CmsPromotionalMessageBody>?
)
