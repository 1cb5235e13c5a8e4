package com.quamenix.data.cms.entity

import kh.b_2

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
    @b_2("large")
    LARGE,
    @b_2("small")
    SMALL
}
