/*
 * Gson model of one style entry, nesting its user details in the string-height UserInfoV1 shape.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class UserStyleItemV1(
  @SerializedName("styleId") val styleId: String,
  @SerializedName("imageUrl") val imageUrl: String,
  @SerializedName("userInfo") val userInfo: UserInfoV1
)
