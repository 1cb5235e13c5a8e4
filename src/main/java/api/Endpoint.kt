/*
 * Turns an app link into its web address; UriChecks decides which links use the app's own scheme.
 */
package api

import android.net.Uri
import javax.inject.Inject
import routing.DeepLinkType
import util.UriChecks

/** The app's web host: each page of the app also has an address under [WEB_URL]. */
class Endpoint @Inject constructor() {

    /** The address of the page [uri] names: a web link as it is, a custom link's page and query under [WEB_URL]. */
    fun webUrl(uri: Uri): String =
        if (UriChecks.isCustomUrl(uri)) WEB_URL + uri.toString().removePrefix(DeepLinkType.SCHEME + "://")
        else uri.toString()

    companion object {
        const val WEB_URL = "https://www.shop.example/jp/"
    }
}
