package com.quamenix.data.login.entity

import kh.b_2

/**
 * The generated toString prints authKey in full, so logging this object exposes it.
 */
data class LoginPost(
    @b_2("authKey")
    val authKey: String,
    @b_2("basketId")
    val basketId: String
)
