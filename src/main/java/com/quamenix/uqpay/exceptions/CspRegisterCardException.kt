/*
 * Registration exception that carries an ErrorCode and an optional detail string.
 */
package com.quamenix.uqpay.exceptions

import errors.ErrorCode

class CspRegisterCardException(
    message: String?,
    val errorCode: ErrorCode,
    val errorDetail: String?
) : CspRegisterException(message)
