package com.quamenix.data.optout.account.entity

import kh.b_2

/**
 * The only field is a non-null deviceHash, so it must always be supplied.
 */
data class DeleteAccountBody(
    @b_2("deviceHash")
    val deviceHash: String
)
