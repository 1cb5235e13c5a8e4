/*
 * Reduces a link to its page and tests that page against DeepLinkType patterns.
 */
package routing

import android.net.Uri
import api.Endpoint
import util.UriChecks

object DeepLinkChecks {

    fun matches(uri: Uri, type: DeepLinkType) = DeepLinkMatcher.matchId(uri) == type.id

    /**
     * matches needs the whole page to equal the pattern, so "affiliate/x" is not an affiliate
     * link.
     */
    fun isAffiliate(uri: Uri) = pageOf(uri)?.matches(Regex(DeepLinkType.AFFILIATE_PATTERN)) == true

    /** The page [uri] names (see [DeepLinkType]), without a trailing slash; null for a link to anywhere else. */
    fun pageOf(uri: Uri): String? {
        val link = uri.toString().substringBefore('#').substringBefore('?')
        return when {
            UriChecks.isCustomUrl(uri) -> link.removePrefix(DeepLinkType.SCHEME + "://")
            // A link that is neither custom nor under WEB_URL gives null.
            link.startsWith(Endpoint.WEB_URL) -> link.removePrefix(Endpoint.WEB_URL)
            else -> null
        }?.trimEnd('/')
    }
}
