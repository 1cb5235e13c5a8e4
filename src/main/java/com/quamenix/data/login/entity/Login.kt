/*
 * Gson model of a login response, holding a status string and its LoginResult payload.
 */
package com.quamenix.data.login.entity

import com.google.gson.annotations.SerializedName

data class Login(
    @SerializedName("status")
    val status: String,
    @SerializedName("result")
    val result: LoginResult
)
