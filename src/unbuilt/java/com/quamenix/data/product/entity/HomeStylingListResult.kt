package com.quamenix.data.product.entity

import kh.b_2

import w7.z_2

/**
 * styles is declared under "images" with "styles" as the alternate, and it is non-null.
 */
data class HomeStylingListResult (
    @b_2("pagination")
    val pagination: z_2,
    @b_2(value = "images", alternate = ["styles"])
    val styles: List<HomeStylingItem>
)
