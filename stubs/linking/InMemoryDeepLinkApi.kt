// Stand-in for the app's server (not available here): it answers from the redirects and the setting it is given.
package linking

import android.net.Uri
import io.reactivex.rxjava3.core.Single

class InMemoryDeepLinkApi(
    private val inAppWebViewEnabled: Boolean = false,
    private val affiliateRedirects: Map<Uri, Uri> = emptyMap()
) : DeepLinkApi {

    override fun affiliateRedirect(affiliateUri: Uri): Single<Uri> =
        affiliateRedirects[affiliateUri]?.let { Single.just(it) } ?: Single.error(NoSuchElementException("No redirect for $affiliateUri"))

    override fun inAppWebViewEnabled(): Single<Boolean> = Single.just(inAppWebViewEnabled)
}
