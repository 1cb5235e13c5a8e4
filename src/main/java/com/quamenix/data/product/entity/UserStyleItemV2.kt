/*
 * Same style entry as UserStyleItemV1, except its nested userInfo parses as UserInfoV2 with
 * integer height.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class UserStyleItemV2(
  @SerializedName("styleId") val styleId: String,
  @SerializedName("imageUrl") val imageUrl: String,

  @SerializedName("userInfo") val userInfo: UserInfoV2
)
