package com.quamenix.uqpay.exceptions

/**
 * Base exception for errors raised during CSP registration.
 */
abstract class CspRegisterException(message: String?) : Exception(message) {
    /**
     * Returns the comma-separated items between the first '[' and the first ']' of the message,
     * or a list with one empty string if there are none.
     */
    fun parseBracketedItems(): List<String> {
        val text = message ?: ""
        val start = text.indexOf("[")
        val end = text.indexOf("]")
        // For "Error [E1,E2]" this yields ["E1", "E2"]; "[]" or a ']' before the first '[' yields
        // [""].
        return if (start < 0 || end < 0 || start >= end) listOf("")
        else text.substring(start + 1, end).split(",")
    }
}
