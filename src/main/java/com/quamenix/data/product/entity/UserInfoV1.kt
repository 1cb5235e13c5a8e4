/*
 * Gson-mapped user profile where each JSON key equals its property name; height and size are kept
 * as plain strings, unlike UserInfoV2.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class UserInfoV1(
  @SerializedName("image") val image: String,
  @SerializedName("name") val name: String,
  @SerializedName("height") val height: String,
  @SerializedName("isFromInstagram") val isFromInstagram: Boolean,
  @SerializedName("userType") val userType: String,
  @SerializedName("size") val size: String
)
