package com.quamenix.data.product.entity

import kh.b_2

/**
 * Has no isFromInstagram or userType fields, and height is an Int rather than a String.
 */
data class UserInfoV2(
  @b_2("image") val image: String,
  @b_2("name") val name: String,
  @b_2("height") val height: Int,
  @b_2("size") val size: String
)
