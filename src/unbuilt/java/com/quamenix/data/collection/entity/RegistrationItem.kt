package com.quamenix.data.collection.entity

import kh.b_2

/**
 * Same fields as BackInStock, but a separate type, so instances never equal each other.
 */
data class RegistrationItem(
    @b_2("l2Id")
    val l2Id: String,
    @b_2("productId")
    val productId: String,
    @b_2("colorCode")
    val colorCode: String,
    @b_2("sizeCode")
    val sizeCode: String,
    @b_2("pldCode")
    val pldCode: String
)
