package com.quamenix.data.product.entity

import kh.b_2

/**
 * Same fields as UserStyleItemV2. Only the userInfo type differs, so the two are not
 * interchangeable.
 */
data class UserStyleItemV1(
  @b_2("styleId") val styleId: String,
  @b_2("imageUrl") val imageUrl: String,
  @b_2("userInfo") val userInfo: UserInfoV1
)
