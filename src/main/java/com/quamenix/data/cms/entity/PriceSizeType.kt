package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * price tag size types
 * <ol>
 *     <li>large</li>
 *     <li>small</li>
 * </ol>
 */
enum class PriceSizeType {
    /**
     * Only two sizes are defined, declared large before small, as listed above.
     */
    @SerializedName("large")
    LARGE,
    @SerializedName("small")
    SMALL
}
