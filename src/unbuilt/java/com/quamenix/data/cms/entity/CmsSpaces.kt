package com.quamenix.data.cms.entity

import kh.b_2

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
    @b_2("xxs")
    XXS,
    @b_2("xs")
    XS,
    @b_2("s")
    S,
    @b_2("m")
    M,
    @b_2("l")
    L,
    @b_2("xl")
    XL,
    @b_2("xxl")
    XXL,
    @b_2("xxxl")
    XXXL
}
