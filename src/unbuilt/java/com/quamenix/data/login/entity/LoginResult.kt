package com.quamenix.data.login.entity

import kh.b_2

/**
 * Unlike the navigation entities, both fields here are non-null String types.
 */
data class LoginResult(
    @b_2("memberId")
    val memberId: String,
    @b_2("basketId")
    val basketId: String
)
