/*
 * Tells links in the app's own scheme from others by an exact, case-sensitive comparison of the
 * scheme.
 */
package util

import android.net.Uri
import routing.DeepLinkType

object UriChecks {
    /** Whether [uri] is in the app's own scheme rather than a web link. */
    fun isCustomUrl(uri: Uri) = uri.scheme == DeepLinkType.SCHEME
}
