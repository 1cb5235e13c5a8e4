/*
 * Affiliate links enter through a BehaviorSubject and come out resolved through switchMapSingle.
 * The web view setting is fetched into a subject of its own and read through its hidden view.
 */
package linking

import android.net.Uri
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/** Asks the app's server where affiliate links lead and whether links open in the in-app web view. */
class DeepLinkUseCase @Inject constructor(private val api: DeepLinkApi) {
    private val affiliateUris = BehaviorSubject.create<Uri>()
    private val inAppWebView = BehaviorSubject.create<Boolean>()

    /** The setting, once [fetchInAppWebViewEnabled] has it. */
    val inAppWebViewEnabled: Observable<Boolean> = inAppWebView.hide()

    /**
     * The subject keeps the last link, so a later subscriber to affiliateRedirects still resolves
     * it. A newer link cancels an unfinished lookup, and a failed lookup ends that stream with its
     * error.
     */
    fun setAffiliateUri(uri: Uri) = affiliateUris.onNext(uri)

    /** Where each affiliate link set by [setAffiliateUri] leads, as the server resolves it. */
    fun affiliateRedirects(): Observable<Uri> = affiliateUris.switchMapSingle(api::affiliateRedirect)

    fun fetchInAppWebViewEnabled() {
        // A failure is forwarded as the subject's error, which ends inAppWebViewEnabled for all of
        // its subscribers.
        api.inAppWebViewEnabled().subscribe(inAppWebView::onNext, inAppWebView::onError)
    }
}
