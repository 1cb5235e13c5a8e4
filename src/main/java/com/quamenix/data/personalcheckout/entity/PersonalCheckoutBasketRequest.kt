/*
 * Describes a basket as nested Gson-mapped data: a store with its items, each item holding product
 * details and its own list of PLU entries.
 */
package com.quamenix.data.personalcheckout.entity

import com.google.gson.annotations.SerializedName

data class PersonalCheckoutBasketRequest(
    @SerializedName("storeId") val storeId: String,
    @SerializedName("storeName") val storeName: String,
    @SerializedName("items") val items: List<Item>
) {
    /**
     * One basket line, nested so that each item becomes a JSON object inside the items array.
     */
    data class Item(
        @SerializedName("imsL2Id") val imsL2Id: String,
        @SerializedName("communicationCode") val communicationCode: String,
        @SerializedName("quantity") val quantity: Int,
        @SerializedName("itemName") val itemName: String,
        @SerializedName("colorName") val colorName: String,
        @SerializedName("sizeName") val sizeName: String,
        @SerializedName("pldName") val pldName: String,
        @SerializedName("pluInfo") val pluInfo: List<PluInfo>
    ) {
        /**
         * Pairs an l3Id with an epc, both as non-null strings.
         */
        data class PluInfo(
            @SerializedName("l3Id") val l3Id: String,
            @SerializedName("epc") val epc: String
        )
    }
}
