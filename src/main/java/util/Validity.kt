package util

/** An id or name is valid when it holds more than blanks. */
fun String.isValid(): Boolean = isNotBlank()
