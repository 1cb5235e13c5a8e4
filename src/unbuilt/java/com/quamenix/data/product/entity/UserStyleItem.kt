/*
 * Style entry parsed by Gson, with an integer modelHeight held next to the nested UserInfo record.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class UserStyleItem(
  @SerializedName("styleId") val styleId: String,
  @SerializedName("imageUrl") val imageUrl: String,
  @SerializedName("modelHeight") val modelHeight: Int,
  @SerializedName("userInfo") val userInfo: UserInfo
)
