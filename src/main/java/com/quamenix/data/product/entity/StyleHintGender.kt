/*
 * Gender filters with their request strings; KIDS_BABY sends two comma-joined values.
 */
package com.quamenix.data.product.entity

enum class StyleHintGender(val apiRequestVal: String) {
    ALL(""),
    WOMEN("women"),
    MEN("men"),
    KIDS_BABY("kids,baby"),
}
