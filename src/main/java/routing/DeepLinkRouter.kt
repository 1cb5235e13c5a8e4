/*
 * Default routing, open for subclasses. Unknown ids are logged and end the screen. Every known id
 * opens the same web view of the link on the web host.
 */
package routing

import android.net.Uri
import api.Endpoint
import logging.AppLogger
import navigation.Navigator

/**
 * The default routes: a link of a known type opens its page on the web host, titled [title], on top of
 * the host screen's stack, and the screen stays; any other link is logged and the screen is done.
 */
open class DeepLinkRouter(private val endpoint: Endpoint, private val navigator: Navigator, private val title: String) {

    /** Routes [uri], whose type has [deepLinkTypeId]; true when the screen that opened it is done. */
    open fun route(deepLinkTypeId: Int, uri: Uri): Boolean {
        // -1 from DeepLinkMatcher matches no type, so every unmatched link ends here.
        if (DeepLinkType.values().none { it.id == deepLinkTypeId }) {
            AppLogger.logger.logWarning("The URI $uri is not supported.")
            return true
        }
        // The whole link goes to endpoint.webUrl. clearStack false keeps the current stack under
        // the web view.
        navigator.openWebView(url = endpoint.webUrl(uri), title = title, clearStack = false, fromPayment = false, extras = null)
        // false keeps the opening screen.
        return false
    }
}
