/*
 * Carries one device hash, serialized by Gson under key deviceHash.
 */
package com.quamenix.data.optout.account.entity

import com.google.gson.annotations.SerializedName

data class DeleteAccountBody(
    @SerializedName("deviceHash")
    val deviceHash: String
)
