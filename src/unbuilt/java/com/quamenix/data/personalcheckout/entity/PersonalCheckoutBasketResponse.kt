package com.quamenix.data.personalcheckout.entity

import com.quamenix.data.common.entity.ErrorResponseForSpa
import com.quamenix.data.common.entity.SPABFFResponse

import kh.b_2

/**
 * result is non-null but error is nullable, so result must be present even when error is set.
 */
data class PersonalCheckoutBasketResponse(
    @b_2("status") val status: String,
    @b_2("result") val result: PcoBasket,
    @b_2("error") val error: ErrorResponseForSpa?
) : SPABFFResponse {
    data class PcoBasket(
        @b_2("id") val id: String,
        @b_2("taxPolicy") val taxPolicy: String,
        @b_2("isTaxCalculated") val isTaxCalculated: Boolean
    )
}
