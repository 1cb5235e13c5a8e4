package com.quamenix.data.personalcheckout.entity

import kh.b_2

/**
 * Every field is non-null. Nothing here rejects an empty items list or checks quantity's range.
 */
data class PersonalCheckoutBasketRequest(
    @b_2("storeId") val storeId: String,
    @b_2("storeName") val storeName: String,
    @b_2("items") val items: List<Item>
) {
    data class Item(
        @b_2("imsL2Id") val imsL2Id: String,
        @b_2("communicationCode") val communicationCode: String,
        @b_2("quantity") val quantity: Int,
        @b_2("itemName") val itemName: String,
        @b_2("colorName") val colorName: String,
        @b_2("sizeName") val sizeName: String,
        @b_2("pldName") val pldName: String,
        @b_2("pluInfo") val pluInfo: List<PluInfo>
    ) {
        /**
         * Pairs one l3Id with one epc, and neither may be null.
         */
        data class PluInfo(
            @b_2("l3Id") val l3Id: String,
            @b_2("epc") val epc: String
        )
    }
}
