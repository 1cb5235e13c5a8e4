package linking

import android.net.Uri
import io.reactivex.rxjava3.core.Single

/** The app's server, for links (a stand-in under stubs/ answers here). */
interface DeepLinkApi {
    /** The link an affiliate link leads to; an error for an affiliate link the server does not know. */
    fun affiliateRedirect(affiliateUri: Uri): Single<Uri>

    /** Whether links to the web host open in the app's own web view. */
    fun inAppWebViewEnabled(): Single<Boolean>
}
