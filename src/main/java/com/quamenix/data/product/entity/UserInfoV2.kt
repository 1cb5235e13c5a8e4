/*
 * Smaller user profile parsed by Gson, where height is read into an Int rather than text.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class UserInfoV2(
  @SerializedName("image") val image: String,
  @SerializedName("name") val name: String,
  @SerializedName("height") val height: Int,
  @SerializedName("size") val size: String
)
