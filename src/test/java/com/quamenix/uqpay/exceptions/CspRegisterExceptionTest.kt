/*
 * parseBracketedItems splits the bracketed text on commas; a message without brackets yields a
 * single empty string.
 */
package com.quamenix.uqpay.exceptions

import errors.ErrorCode
import org.junit.Assert.assertEquals
import org.junit.Test

class CspRegisterExceptionTest {

    @Test
    fun parsesTheItemsBetweenTheBrackets() {
        assertEquals(listOf("E1", "E2"), CspRegisterCardException("Error [E1,E2]", ErrorCode(), null).parseBracketedItems())
        assertEquals(listOf(""), CspRegisterBankException("Error E1", ErrorCode(), null).parseBracketedItems())
    }
}
