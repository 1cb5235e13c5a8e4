/*
 * Result body of the version-two styles response; both lists are declared non-null.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductStyleResultV2(
    @SerializedName("defaultStyles")
    val defaultStyles: List<DefaultStyleItem>,
    @SerializedName("userStyles")
    val userStyles: List<UserStyleItemV2>
)
