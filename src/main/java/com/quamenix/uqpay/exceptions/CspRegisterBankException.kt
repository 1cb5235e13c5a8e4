/*
 * Registration exception that carries an ErrorCode and an optional detail string.
 */
package com.quamenix.uqpay.exceptions

import errors.ErrorCode

class CspRegisterBankException(
    message: String?,
    val errorCode: ErrorCode,
    val errorDetail: String?
) : CspRegisterException(message)
