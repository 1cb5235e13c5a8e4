/*
 * Holds one coupon decoded from JSON by Gson, with each property bound to its key through
 * @SerializedName. Every property except id is nullable, so a missing key leaves null and readers
 * must check before use. The nested Currency type carries the currency code and symbol.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.annotations.SerializedName

data class CouponItemSpa(

    @SerializedName("redeemedFlag")
    val redeemedFlag: Boolean?,

    @SerializedName("amount")
    val amount: Float?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("availableShop")
    val availableShop: String?,

    @SerializedName("notes")
    val notes: String?,

    @SerializedName("currency")
    val currency: Currency?,

    @SerializedName("endTime")
    val endTime: Long?,

    @SerializedName("environments")
    val environments: List<CouponEnvironment>?,

    @SerializedName("free")
    val free: Int?,

    @SerializedName("id")
    val id: String = "",

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("isValid")
    val isValid: Int?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("startTime")
    val startTime: Long?,

    @SerializedName("type")
    val type: Int?,

    @SerializedName("activeTime")
    val activeTime: Long?,

    @SerializedName("usedDate")
    val usedDate: Long?,

    @SerializedName("memberCouponId")
    val memberCouponId: String?
) {
    data class Currency(
        val code: String,
        val symbol: String
    )
}
