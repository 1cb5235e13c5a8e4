package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * Cms Spaces Type for implementing the different sizes of space.
 * <ol>
 *     <li>xxs</li>
 *     <li>xs</li>
 *     <li>s</li>
 *     <li>m</li>
 *     <li>l</li>
 *     <li>xl</li>
 *     <li>xxl</li>
 *     <li>xxxl</li>
 * </ol>
 */
enum class CmsSpaces {
    /**
     * Declared from smallest to largest, matching the list above; reordering changes each
     * constant's ordinal.
     */
    @SerializedName("xxs")
    XXS,
    @SerializedName("xs")
    XS,
    @SerializedName("s")
    S,
    @SerializedName("m")
    M,
    @SerializedName("l")
    L,
    @SerializedName("xl")
    XL,
    @SerializedName("xxl")
    XXL,
    @SerializedName("xxxl")
    XXXL
}
