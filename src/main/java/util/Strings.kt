/*
 * Small string helpers; firstMatch returns only the leftmost match, or empty when nothing matches.
 */
package util

object Strings {
    /** The first part of [text] that [regex] matches; "" when none does. */
    fun firstMatch(text: String, regex: Regex) = regex.find(text)?.value ?: ""

    fun isNotNullOrEmpty(text: String?) = !text.isNullOrEmpty()
}
