/*
 * Gson model of a login response's result object, carrying memberId and basketId strings.
 */
package com.quamenix.data.login.entity

import com.google.gson.annotations.SerializedName

data class LoginResult(
    @SerializedName("memberId")
    val memberId: String,
    @SerializedName("basketId")
    val basketId: String
)
