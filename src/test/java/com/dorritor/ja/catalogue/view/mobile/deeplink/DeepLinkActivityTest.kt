/*
 * Drives DeepLinkActivity with custom-scheme links and web links and checks where each one ends
 * up. Outcomes are read from the shadow's recorded started intents, from the page on the screen's
 * own fragment stack, from AppLogger lines and from analytics events. open builds and sets up the
 * activity and then idles the main looper, so routing work the activity posted has run before any
 * assertion. Some tests first replace the app's deep link or update service through app.inject.
 */
package com.dorritor.ja.catalogue.view.mobile.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import appupdate.StoreAppUpdateService
import com.dorritor.ja.catalogue.CatalogueApplication
import com.dorritor.ja.catalogue.di.AppModule
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.dorritor.ja.catalogue.view.mobile.web.WebViewFragment
import linking.InMemoryDeepLinkApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import routing.MembershipTab
import scanner.ScannerFragment
import scanner.ScannerType
import ui.BackPressHandler

/** A page that takes Back itself. */
class BackTakingPage : Fragment(), BackPressHandler {
    /**
     * Counts the Back presses the screen hands to this page.
     */
    var backs = 0
    /**
     * Never calls onDefault, so the screen's own Back handling must not run for this page.
     */
    override fun handleBackPress(onDefault: () -> Unit) { backs++ }
}

@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    /**
     * The cast lets tests inject replacement modules into the app.
     */
    private val app = RuntimeEnvironment.getApplication() as CatalogueApplication

    /**
     * Idling after setup runs whatever the activity posted while routing, such as starting the
     * next screen.
     */
    private fun open(intent: Intent): DeepLinkActivity =
        Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun open(link: String) = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /**
     * Returns the next recorded started intent and removes it, or returns null when none is left.
     */
    private fun DeepLinkActivity.started() = shadowOf(this).nextStartedActivity

    /**
     * Depth-first search that returns the first view passing test, the root included, or null when
     * no view does.
     */
    private fun View.find(test: (View) -> Boolean): View? =
        if (test(this)) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }

    /** The address loaded by the web page on top of the screen's stack. */
    private fun DeepLinkActivity.webPageUrl(): String {
        // The cast fails, and so fails the test, when the top page is not a WebViewFragment.
        val page = fragNavController.currentFrag as WebViewFragment
        // lastLoadedUrl is the address most recently passed to loadUrl on the page's WebView.
        return shadowOf(page.requireView().find { it is WebView } as WebView).lastLoadedUrl
    }

    /**
     * Matches whole messages under the AppLogger tag, so any change of wording breaks these
     * checks.
     */
    private fun logged(message: String) = ShadowLog.getLogsForTag("AppLogger").any { it.msg == message }

    @Test
    fun homeAndWebHomeOpenHomeAndFinish() {
        // Both the home link and the bare scheme lead to HomeActivity.
        for (link in listOf("catalogue://home", "catalogue://")) {
            val activity = open(link)
            assertEquals(HomeActivity::class.java.name, activity.started().component!!.className)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun memberOpensTheMembershipTab() {
        val activity = open("https://www.shop.example/jp/member?payComplete=true")
        val home = activity.started()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("com.dorritor.in.catalogue.membership", home.action)
        assertEquals(MembershipTab.PROGRAM_OVERVIEW, home.getSerializableExtra("membership_tab"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun inAppMessageOpensTheAddressItCarriesInWebViewActivity() {
        // The url parameter is given unencoded; the started screen receives it as key_request_url.
        val activity = open("catalogue://inappmessage?url=https://www.shop.example/jp/news/1")
        val web = activity.started()
        assertEquals("com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity", web.component!!.className)
        assertEquals("https://www.shop.example/jp/news/1", web.getStringExtra("key_request_url"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paymentStatusOpensItsRedirectUrlInAWebPageAndStays() {
        // The redirectUrl value is percent-encoded; one decode turns it into the full web address
        // with its own paid query.
        val activity = open("catalogue://payment/status?redirectUrl=https%3A%2F%2Fwww.shop.example%2Fjp%2Fcart%3Fpaid%3D1")
        assertEquals("https://www.shop.example/jp/cart?paid=1", activity.webPageUrl())
        assertEquals("Cart", activity.fragNavController.currentFrag!!.requireArguments().getString("title"))
        // Unlike the routes that start other screens, this one keeps the screen open to host the
        // page.
        assertFalse(activity.isFinishing)

        // the query value is decoded once: an encoded plus in the page's own query stays encoded
        val plus = open("catalogue://payment/status?redirectUrl=https%3A%2F%2Fwww.shop.example%2Fjp%2Fcart%3Fq%3Da%252Bb")
        assertEquals("https://www.shop.example/jp/cart?q=a%2Bb", plus.webPageUrl())
    }

    @Test
    fun linksWithoutAPageOnTheWebHostAreLoggedAndTheScreenFinishes() {
        // A link with no redirectUrl, a redirect to another host, and an in-app message url on
        // another host are each logged as unsupported.
        for (link in listOf("catalogue://payment/status", "catalogue://payment/status?redirectUrl=https%3A%2F%2Fother.example%2Fpaid",
            "catalogue://inappmessage?url=https://other.example/news")) {
            val activity = open(link)
            assertTrue(link, logged("The URI $link is not supported."))
            assertNull(activity.started())
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun scanOpensTheScannerAndStays() {
        // The scan link pushes a camera barcode scanner onto the screen's own stack.
        val activity = open("catalogue://scan")
        assertEquals(ScannerType.CAMERA_BARCODE_READER, (activity.fragNavController.currentFrag as ScannerFragment).scannerType)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backTakenByThePageShownIsNotAlsoTakenByTheScreen() {
        val activity = open("catalogue://scan")
        val page = BackTakingPage()
        activity.fragNavController.pushFragment(page)
        // An enabled no-op callback takes any Back that reaches the dispatcher, so the screen
        // cannot finish through the default path.
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) { override fun handleOnBackPressed() {} })
        activity.onBackPressed()
        // The page got the press exactly once and stays on top.
        assertEquals(1, page.backs)
        assertSame(page, activity.fragNavController.currentFrag)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun productGoesToTheBrowserWhenTheInAppWebViewIsOffElseToTheDefaultRoute() {
        // The default graph leaves the in-app web view off, so a product link goes to an external
        // browser package.
        val link = "https://www.shop.example/jp/products/123"
        val activity = open(link)
        val browser = activity.started()
        assertEquals("com.android.chrome", browser.`package`)
        assertEquals(Uri.parse(link), browser.data)
        assertTrue(activity.isFinishing)

        // without the browser, the default route opens the product's page here
        shadowOf(app).checkActivities(true)
        assertEquals(link, open(link).webPageUrl())
        // Turned off again before the next open in this test.
        shadowOf(app).checkActivities(false)

        // With the in-app web view on, a custom-scheme product link becomes the page on the web
        // host, and its query is kept.
        app.inject(AppModule(deepLinkApi = InMemoryDeepLinkApi(inAppWebViewEnabled = true)))
        val inApp = open("catalogue://products/123?color=red")
        assertEquals("https://www.shop.example/jp/products/123?color=red", inApp.webPageUrl())
        assertNull(inApp.started())
        assertFalse(inApp.isFinishing)
    }

    @Test
    fun affiliateLinkIsResolvedByTheServerAndOpened() {
        val affiliate = Uri.parse("https://www.shop.example/jp/affiliate?id=42")
        val target = Uri.parse("https://www.shop.example/jp/products/9")
        // The fake API resolves only this affiliate link; any other link is unknown to it.
        app.inject(AppModule(deepLinkApi = InMemoryDeepLinkApi(affiliateRedirects = mapOf(affiliate to target))))
        assertEquals(target.toString(), open(affiliate.toString()).webPageUrl())

        val unknown = "https://www.shop.example/jp/affiliate?id=7"
        val activity = open(unknown)
        // An unresolved affiliate link is logged and, unlike an unsupported link, leaves the
        // screen open.
        assertTrue(logged("The affiliate URI $unknown is not valid."))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun unsupportedHttpsLinkIsLoggedAndTheScreenFinishes() {
        val link = "https://www.shop.example/jp/favorites"
        val activity = open(link)
        assertTrue(logged("The URI $link is not supported."))
        assertNull(activity.started())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noHistoryIntentRelaunchesWithoutExtras() {
        // NO_HISTORY together with an extra makes the screen relaunch itself.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("catalogue://home"))
            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).putExtra("source", "push")
        val activity = open(intent)
        val relaunch = activity.started()
        assertEquals(DeepLinkActivity::class.java.name, relaunch.component!!.className)
        assertEquals(intent.data, relaunch.data)
        // The relaunch keeps the link but drops the extras and all flags, NO_HISTORY included.
        assertNull(relaunch.extras)
        assertEquals(0, relaunch.flags)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reportsEachLaunchToAnalytics() {
        // Every utm parameter of a custom-scheme link is reported, and the referrer's host becomes
        // referrer_domain.
        val custom = Intent(Intent.ACTION_VIEW, Uri.parse("catalogue://products/123?utm_source=mail&utm_medium=news&utm_campaign=spring&utm_term=shirt&utm_content=top"))
            .putExtra(Intent.EXTRA_REFERRER, Uri.parse("https://news.example/today"))
        val bundle = open(custom).firebaseAnalyticsManager.events.single { it.first == "ua_event" }.second
        // For a custom-scheme link, url_path joins host and path with no leading slash, giving
        // products/123; for the web link below, url_path is the path itself, with its leading
        // slash.
        assertEquals(
            mapOf("ua_event_category" to "deep_link", "ua_event_action" to "startup_app_by_custom_url", "ua_event_label" to "pdp",
                "url_path" to "products/123", "utm_source" to "mail", "utm_medium" to "news", "utm_campaign" to "spring",
                "utm_term" to "shirt", "utm_content" to "top", "referrer_domain" to "news.example"),
            bundle.keySet().associateWith { bundle.getString(it) })

        // For an android-app referrer, referrer_domain is the package name.
        val fromApp = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/jp/member"))
            .putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.mail"))
        // last() takes the most recent event, which belongs to this second launch.
        val universal = open(fromApp).firebaseAnalyticsManager.events.last().second
        assertEquals(
            mapOf("ua_event_category" to "deep_link", "ua_event_action" to "startup_app_by_universal_links_app_link",
                "ua_event_label" to "membership", "url_path" to "/jp/member", "referrer_domain" to "com.example.mail"),
            universal.keySet().associateWith { universal.getString(it) })
    }

    @Test
    fun updateSnackbarActionFinishesTheScreen() {
        // The fake update service offers one update, so opening the screen shows its dialog
        // exactly once.
        val store = StoreAppUpdateService().apply { offerUpdate("Version 2") }
        app.inject(AppModule(appUpdateService = store))
        val activity = open("catalogue://scan")
        assertEquals(listOf("Version 2"), store.dialogsShown)
        assertFalse(activity.isFinishing)

        // a snackbar an earlier screen left showing is dismissed first (Material's SnackbarManager is app-wide)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The action is found by its text, so changing the Restart label breaks this test.
        activity.window.decorView.find { it is TextView && it.text == "Restart" }!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
