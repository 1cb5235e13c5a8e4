/*
 * Gson request body for login, serialized as the JSON fields authKey and basketId.
 */
package com.quamenix.data.login.entity

import com.google.gson.annotations.SerializedName

data class LoginPost(
    @SerializedName("authKey")
    val authKey: String,
    @SerializedName("basketId")
    val basketId: String
)
