/*
 * Joins two path pieces with exactly one slash between them: trailing slashes of the first and
 * leading slashes of the second are all dropped, so "a//" and "/b" give "a/b".
 */
package paths

object UrlPaths {
    /** [first] and [second] joined by one slash. */
    fun join(first: String, second: String) = first.trimEnd('/') + "/" + second.trimStart('/')
}
