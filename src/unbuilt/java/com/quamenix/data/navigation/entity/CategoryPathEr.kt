package com.quamenix.data.navigation.entity

import kh.b_2

/**
 * Every field is nullable, so a path entry may lack any of id, locale or name.
 */
data class CategoryPathEr(
    @b_2("id")
    val id: String?,
    @b_2("locale")
    val locale: String?,
    @b_2("name")
    val name: String?
)
