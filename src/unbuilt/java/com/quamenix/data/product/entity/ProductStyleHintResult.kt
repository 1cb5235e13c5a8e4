/*
 * One page of user styles; pagination is nullable, the style list is not.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName
import w7.Pagination

data class ProductStyleHintResult(
    @SerializedName("pagination")
    val pagination: Pagination?,
    @SerializedName("userStyles")
    val userStyles: List<UserStyleItem>
)
