/*
 * Result body of the version-one styles response; both style lists are nullable.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductStyleResultV1(
    @SerializedName("defaultStyles")
    val defaultStyles: List<DefaultStyleItem>?,
    @SerializedName("userStyles")
    val userStyles: List<UserStyleItemV1>?
)
