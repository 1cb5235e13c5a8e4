/*
 * Starts activities or pushes fragments from the activity it was built with. Home launches go to
 * HomeActivity, and URLs go either to WebViewActivity or to a WebViewFragment on the stack. Stack
 * operations cast the activity to FragNavControllerProvider and throw ClassCastException when the
 * activity does not implement it.
 */
package navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity
import com.dorritor.ja.catalogue.view.mobile.web.WebViewFragment
import javax.inject.Inject
import routing.MembershipTab
import scanner.ScannerFragment
import scanner.ScannerType

/** Opens the app's screens from the [activity] it was injected into. */
class Navigator @Inject constructor(val activity: AppCompatActivity) {

    /** Opens home, handing on the action and data of the [intent] that launched the caller. */
    fun navigateToHome(intent: Intent) {
        // Only the action and the data are passed on; the launching intent's extras and flags are
        // not.
        activity.startActivity(Intent(activity, HomeActivity::class.java).setAction(intent.action).setData(intent.data))
    }

    /** Opens home; with a [membershipTab], on that tab of membership (the membership shortcut's action). */
    fun changeTab(membershipTab: MembershipTab? = null) {
        val intent = Intent(activity, HomeActivity::class.java)
        // Without a tab the intent carries no action or extra, and HomeActivity opens as on a
        // plain launch; with a tab, the action is the package name followed by ".membership".
        if (membershipTab != null) intent.setAction(activity.packageName + ".membership").putExtra("membership_tab", membershipTab)
        activity.startActivity(intent)
    }

    /** Pushes the scanner of [scannerType] on the host's stack. */
    fun displayScanner(scannerType: ScannerType) {
        (activity as FragNavControllerProvider).fragNavController.pushFragment(ScannerFragment.newInstance(scannerType))
    }

    /** Opens [uri] in WebViewActivity, titled [title]. */
    fun startWebView(uri: Uri, title: String) {
        // Both values travel as string extras, and the uri is flattened with toString.
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra("key_request_url", uri.toString())
                .putExtra("key_web_view_title", title)
        )
    }

    /**
     * Pushes a web page of [url] on the host's stack, after popping the stack to its root when [clearStack];
     * [extras] join the page's arguments.
     */
    fun openWebView(url: String, title: String, clearStack: Boolean, fromPayment: Boolean, extras: Bundle?) {
        val stack = (activity as FragNavControllerProvider).fragNavController
        // Clears only when the stack holds more than its root, so a stack with just its root is
        // left as it is before the push.
        if (clearStack && !stack.isRootFragment) stack.clearStack()
        val page = WebViewFragment.newInstance(url, title, "", "", fromPayment)
        // Merged into the arguments newInstance created, so a matching key overwrites that
        // argument; requireArguments throws if newInstance set none.
        extras?.let { page.requireArguments().putAll(it) }
        stack.pushFragment(page)
    }
}
