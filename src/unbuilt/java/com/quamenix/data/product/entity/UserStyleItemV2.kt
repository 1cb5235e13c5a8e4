package com.quamenix.data.product.entity

import kh.b_2

/**
 * Differs from UserStyleItemV1 only by nesting UserInfoV2, whose height is an Int.
 */
data class UserStyleItemV2(
  @b_2("styleId") val styleId: String,
  @b_2("imageUrl") val imageUrl: String,

  @b_2("userInfo") val userInfo: UserInfoV2
)
