/*
 * Coupon environments, each tied to the string Gson reads and writes and toString returns.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

enum class CouponEnvironment(val value: String) {

    @SerializedName("ec")
    EC("ec"),

    @SerializedName("store")
    STORE("store");

    companion object {

        /**
         * Exact, case-sensitive match, so of("EC") returns null while of("ec") returns EC.
         */
        fun of(value: String): CouponEnvironment? {
            return values().find { it.value == value }
        }
    }

    override fun toString(): String {
        return value
    }
}
