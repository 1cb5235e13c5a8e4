/*
 * Turns a link into a DeepLinkType id and passes it, with the link, to the router, which decides
 * the result.
 */
package routing

import android.net.Uri

/** Hands each link to [router] with the id of its [DeepLinkType]. */
class DeepLinkMatcher(private val router: DeepLinkRouter) {

    /** Routes [uri]; true when the screen that opened it is done. */
    fun handle(uri: Uri): Boolean = router.route(matchId(uri), uri)

    companion object {
        /** The id of the type whose pattern the page of [uri] matches; -1 when none does. */
        fun matchId(uri: Uri): Int {
            val page = DeepLinkChecks.pageOf(uri) ?: return -1
            // A pattern must match the whole page, and the first type in declaration order wins.
            // "products/12" gives 2, "products/12/reviews" gives -1, and an empty page gives
            // WEB_HOME's 10.
            return DeepLinkType.values().firstOrNull { Regex(it.pattern).matches(page) }?.id ?: -1
        }
    }
}
