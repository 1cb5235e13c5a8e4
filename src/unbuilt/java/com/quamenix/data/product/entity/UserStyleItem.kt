package com.quamenix.data.product.entity

import kh.b_2

/**
 * Unlike the V1 and V2 items, this one also carries a modelHeight alongside userInfo.
 */
data class UserStyleItem(
  @b_2("styleId") val styleId: String,
  @b_2("imageUrl") val imageUrl: String,
  @b_2("modelHeight") val modelHeight: Int,
  @b_2("userInfo") val userInfo: UserInfo
)
