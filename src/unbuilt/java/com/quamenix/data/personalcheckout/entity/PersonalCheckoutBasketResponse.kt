/*
 * Maps a Gson response holding a status string, a basket result and a nullable error, and exposes
 * it as an SPABFFResponse.
 */
package com.quamenix.data.personalcheckout.entity

import com.quamenix.data.common.entity.ErrorResponseForSpa
import com.quamenix.data.common.entity.SPABFFResponse

import com.google.gson.annotations.SerializedName

data class PersonalCheckoutBasketResponse(
    @SerializedName("status") val status: String,
    @SerializedName("result") val result: PcoBasket,
    @SerializedName("error") val error: ErrorResponseForSpa?
) : SPABFFResponse {
    /**
     * Holds the basket's identifier, its tax policy and whether tax has been calculated.
     */
    data class PcoBasket(
        @SerializedName("id") val id: String,
        @SerializedName("taxPolicy") val taxPolicy: String,
        @SerializedName("isTaxCalculated") val isTaxCalculated: Boolean
    )
}
