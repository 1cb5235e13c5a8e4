package com.quamenix.data.product.entity

import kh.b_2

/**
 * Height is kept as a String here, while UserInfoV2 holds it as an Int.
 */
data class UserInfoV1(
  @b_2("image") val image: String,
  @b_2("name") val name: String,
  @b_2("height") val height: String,
  @b_2("isFromInstagram") val isFromInstagram: Boolean,
  @b_2("userType") val userType: String,
  @b_2("size") val size: String
)
