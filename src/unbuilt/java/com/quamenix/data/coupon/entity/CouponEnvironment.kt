package com.quamenix.data.coupon.entity

import kh.b_2

enum class CouponEnvironment(val value: String) {

    @b_2("ec")
    EC("ec"),

    @b_2("store")
    STORE("store");

    companion object {

        /**
         * Null for unknown input; matching is exact and case-sensitive.
         */
        fun of(value: String): CouponEnvironment? {
            return values().find { it.value == value }
        }
    }

    /**
     * Gives "ec"/"store", not the constant name.
     */
    override fun toString(): String {
        return value
    }
}
