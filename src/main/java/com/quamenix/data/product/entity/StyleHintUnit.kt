/*
 * Measurement units for style hints; apiRequestVal is the lowercase request string.
 */
package com.quamenix.data.product.entity

enum class StyleHintUnit(val apiRequestVal: String) {
    CM("cm"),
    INCH("inch")
}
