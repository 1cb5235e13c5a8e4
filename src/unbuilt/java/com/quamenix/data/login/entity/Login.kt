package com.quamenix.data.login.entity

import kh.b_2

/**
 * Both fields are non-null types, so status and result are always present once built.
 */
data class Login(
    @b_2("status")
    val status: String,
    @b_2("result")
    val result: LoginResult
)
