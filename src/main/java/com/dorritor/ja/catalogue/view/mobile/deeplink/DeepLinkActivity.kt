/*
 * Handles an incoming deep link. It logs the launching intent and sends one analytics bundle
 * describing the link. It then either finishes at once for an unsupported URI or routes the link
 * through DeepLinkMatcher and the nested DeepLinkUriRouter. Affiliate links are resolved by the
 * view model's use case first, and each redirect it emits is routed with the in-app web view on.
 * Other links are routed once per emitted in-app web view setting. Alongside this it watches the
 * flexible update view model for dialogs and snackbars, and every Rx subscription shares one
 * CompositeDisposable disposed in onDestroy.
 */
package com.dorritor.ja.catalogue.view.mobile.deeplink

import analytics.AnalyticsManager
import analytics.FirebaseAnalyticsManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import api.Endpoint
import appupdate.FlexibleUpdateViewModel
import bindings.ActivityDeepLinkBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.ncapdevi.fragnav.FragNavController
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import di.ViewModelFactory
import fo.ProductParentFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import linking.DeepLinkViewModel
import logging.AppLogger
import navigation.FragNavControllerProvider
import navigation.Navigator
import paths.UrlPaths
import root.RootFragment
import routing.DeepLinkChecks
import routing.DeepLinkMatcher
import routing.DeepLinkRouter
import routing.DeepLinkType
import routing.MembershipTab
import scanner.ScannerType
import state.UpdateStateStore
import ui.BackPressHandler
import util.IntentChecks
import util.IntentDescriber
import util.Strings
import util.UriChecks
import kotlin.Pair

class DeepLinkActivity : AppCompatActivity(), HasAndroidInjector,
    FragNavController.TransactionListener, FragNavControllerProvider {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var endpoint: Endpoint

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var firebaseAnalyticsManager: FirebaseAnalyticsManager

    /**
     * Assigned only by initFragNav, so reading it through fragNavController or onBackPressed
     * before that call throws UninitializedPropertyAccessException.
     */
    lateinit var deepLinkFragNavController: FragNavController
    override val fragNavController get() = deepLinkFragNavController
    lateinit var binding: ActivityDeepLinkBinding
    lateinit var flexibleUpdateViewModel: FlexibleUpdateViewModel
    lateinit var deeplinkViewModel: DeepLinkViewModel
    val disposables = CompositeDisposable()

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    /**
     * Router built by openUri; it overrides DeepLinkRouter.route for a few link types and leaves
     * every other type, and every Chrome fallback, to the base router.
     */
    class DeepLinkUriRouter(
        val navigator: Navigator,
        endpoint: Endpoint,
        val inAppWebView: Boolean,
        val inAppScanner: Boolean,
        val activity: DeepLinkActivity
    ) : DeepLinkRouter(endpoint, navigator, "") {

        /**
         * Returns true after handling home, web home, member, in-app message and Chrome-opened
         * product links, and for a rejected payment URL. Returns false for scanner links and an
         * accepted payment redirect, and passes on the base route's result for all other types.
         */
        override fun route(deepLinkTypeId: Int, uri: Uri): Boolean {
            when (deepLinkTypeId) {
                DeepLinkType.HOME.id -> {
                    navigator.changeTab()
                }
                DeepLinkType.PRODUCT_DETAIL.id -> {
                    // With the in-app web view enabled, the product page is left entirely to the
                    // base router.
                    if (inAppWebView) return super.route(deepLinkTypeId, uri)
                    // Prefer opening product pages in Chrome, fall back to the default routing
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The intent targets the Chrome package only; when tryStartActivity returns
                    // false, the link falls back to the base router.
                    intent.setPackage("com.android.chrome")
                    if (!IntentChecks.tryStartActivity(navigator.activity, intent)) {
                        return super.route(deepLinkTypeId, uri)
                    }
                }
                DeepLinkType.MEMBER.id ->{
                    navigator.changeTab(MembershipTab.PROGRAM_OVERVIEW)
                }
                DeepLinkType.SCAN.id -> {
                    // openUri always builds this router with inAppScanner false, so from this
                    // activity only the camera barcode scanner branch runs; both branches return
                    // false.
                    if (inAppScanner) {
                        super.route(deepLinkTypeId, uri)
                        return false
                    }
                    navigator.displayScanner(ScannerType.CAMERA_BARCODE_READER)
                    return false
                }
                DeepLinkType.IN_APP_MESSAGE.id ->{
                    val customUrl = Strings.firstMatch(uri.toString(), Regex("https://.*"))
                    if (!customUrl.startsWith(Endpoint.WEB_URL)){
                        AppLogger.logger.logWarning("The URI $uri is not supported.")
                    }else{
                        val uri = Uri.parse(customUrl)
                        navigator.startWebView(uri, "")
                    }

                }
                DeepLinkType.WEB_HOME.id -> {
                    navigator.changeTab()
                }
                DeepLinkType.PAYMENT_STATUS.id -> {
                    // The redirectUrl must be present and start with Endpoint.WEB_URL; a missing
                    // or foreign value is logged and returns true without navigating.
                    val resultUrl = uri.getQueryParameter("redirectUrl")
                    if (resultUrl == null || !resultUrl.startsWith(Endpoint.WEB_URL)) {
                        AppLogger.logger.logWarning("The URI $uri is not supported.")
                        return true
                    }
                    // Opens the redirect as a payment web view titled with the cart text, without
                    // clearing the back stack.
                    navigator.openWebView(
                        url = resultUrl,
                        title = activity.getString(R.string.text_cart),
                        clearStack = false,
                        fromPayment = true,
                        extras = null
                    )
                    return false
                }
                else -> {
                    return super.route(deepLinkTypeId, uri)
                }
            }
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Relaunch with a clean copy of the launching intent
        if (((intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY) != 0)) {
            startActivity(intent.cloneFilter())
            finish()
            return
        }

        // The binding must exist before initFragNav, which uses binding.container.id, and before
        // any snackbar, which anchors on binding.root.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deep_link)
        flexibleUpdateViewModel =
            ViewModelProvider(this, viewModelFactory)[FlexibleUpdateViewModel::class.java]
        deeplinkViewModel = ViewModelProvider(this, viewModelFactory)[DeepLinkViewModel::class.java]


        lifecycle.addObserver(flexibleUpdateViewModel)

        // Each update state publishes true to UpdateStateStore, records the dialog display in both
        // analytics managers, shows the dialog and then calls installUpdate right away; errors go
        // to ErrorLogger.
        flexibleUpdateViewModel.updateState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ErrorLogger,
                onComplete = EmptyCompletion,
                onNext = {state ->
                    UpdateStateStore.instance().publish(true)
                    val updateDialog = state.updateDialog
                    analyticsManager.sendEvent("Update", "Display", "UpdateDialog")
                    firebaseAnalyticsManager.logEvent("update_dialog", "display_dialog", "update_dialog")
                    updateDialog.show(state.message, this)
                    flexibleUpdateViewModel.updater.installUpdate()

                }
            ).addTo(disposables)
        flexibleUpdateViewModel.updateComplete.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = {
                if (it == true) {
                    analyticsManager.sendEvent("Update", "Display", "APKDownloadCompleteSnackbar")
                    firebaseAnalyticsManager.logEvent("update_dialog", "display_dialog", "apk_download_complete_snackbar")
                    val snackbar = Snackbar.make(
                        binding.root,
                        R.string.text_app_update_snackbar_title,
                        Snackbar.LENGTH_INDEFINITE
                    )
                    val actionColor = ContextCompat.getColor(this, R.color.secondary_teal)
                    ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(actionColor)
                    snackbar.setAction(R.string.text_app_update_snackbar_button) {
                        finish()
                    }

                    snackbar.show()
                }
            }
        ).addTo(disposables)
        // Each true emission shows a new indefinite snackbar, and nothing here dismisses it.
        flexibleUpdateViewModel.downloadingApk.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = {
                if (it == true) {
                    Snackbar.make(
                        binding.root, R.string
                            .text_app_apk_downloading_snackbar_title,
                        Snackbar.LENGTH_INDEFINITE

                    ).show()
                }
            }
        ).addTo(disposables)



        val logger = AppLogger.logger

        logger.logIntent(IntentDescriber.describe(intent))

        // A launch without data becomes Uri.EMPTY, so every check and query lookup below runs on a
        // non-null Uri.
        val checkUri = intent?.data ?: Uri.EMPTY

        val referrer = referrer
        val action = if (UriChecks.isCustomUrl(checkUri)){
            "startup_app_by_custom_url"
        }else{
            "startup_app_by_universal_links_app_link"
        }
        val deepLinkId = DeepLinkMatcher.matchId(checkUri)
        // Conditions are tried in order, so the affiliate check only decides the label for ids not
        // listed above it.
        val label = when{
            deepLinkId == DeepLinkType.HOME.id -> "home"
            deepLinkId == DeepLinkType.PRODUCT_DETAIL.id -> "pdp"
            deepLinkId == DeepLinkType.FAVORITE_PRODUCTS.id -> "wishlist"
            deepLinkId == DeepLinkType.SCAN.id -> "scan"
            deepLinkId == DeepLinkType.PRODUCT_SEARCH.id -> "search_result"
            deepLinkId == DeepLinkType.MESSAGES.id -> "message"
            deepLinkId == DeepLinkType.COUPONS.id -> "coupon"
            deepLinkId == DeepLinkType.MEMBER.id -> "membership"

            DeepLinkChecks.isAffiliate(checkUri) -> "affilate"
            else -> "others"
        }
        // Missing UTM parameters become empty strings and are left out of the bundle below.
        var source = checkUri.getQueryParameter("utm_source") ?: ""
        var media = checkUri.getQueryParameter("utm_medium") ?: ""
        var campaign = checkUri.getQueryParameter("utm_campaign") ?: ""
        var term = checkUri.getQueryParameter("utm_term") ?: ""
        var content = checkUri.getQueryParameter("utm_content") ?: ""

        // A custom-scheme link carries its first segment in the host, so the host is joined with
        // the path. For example, a custom link with host home and no path gives urlPath home,
        // while web links report only their path.
        var urlPath = if (UriChecks.isCustomUrl(checkUri)) {
            val host = checkUri.host ?: ""
            val path = checkUri.path
            if (path.isNullOrEmpty()) {
                host
            } else {
                UrlPaths.join(host, path)
            }
        } else {
            checkUri.path ?: ""
        }

        val referrerDomain = referrer?.host
        // The four ua_event keys are always sent; each UTM value and the referrer domain is added
        // only when non-empty.
        val eventBundle = bundleOf(
            Pair("ua_event_category", "deep_link"),
            Pair("ua_event_action", action),
            Pair("ua_event_label", label),
            Pair("url_path", urlPath)
        )
        if (Strings.isNotNullOrEmpty(source)) {
            eventBundle.putString("utm_source", source)
        }
        if (Strings.isNotNullOrEmpty(media)) {
            eventBundle.putString("utm_medium", media)
        }
        if (Strings.isNotNullOrEmpty(campaign)) {
            eventBundle.putString("utm_campaign", campaign)
        }
        if (Strings.isNotNullOrEmpty(term)) {
            eventBundle.putString("utm_term", term)
        }
        if (Strings.isNotNullOrEmpty(content)) {
            eventBundle.putString("utm_content", content)
        }
        if (Strings.isNotNullOrEmpty(referrerDomain)) {
            eventBundle.putString("referrer_domain", referrerDomain)
        }
        firebaseAnalyticsManager.logBundle(eventBundle, "ua_event")
        // Any custom-scheme URI is accepted, but a web link only for product detail, payment
        // status, member, in-app message or affiliate. A web link recognised only as, e.g., SCAN
        // is therefore rejected here even though route has a case for it.
        val canHandleUri = UriChecks.isCustomUrl(checkUri)
                || (DeepLinkChecks.matches(checkUri, DeepLinkType.PRODUCT_DETAIL)
                || DeepLinkChecks.matches(checkUri, DeepLinkType.PAYMENT_STATUS)
                || DeepLinkChecks.matches(checkUri, DeepLinkType.MEMBER)
                || DeepLinkChecks.matches(checkUri, DeepLinkType.IN_APP_MESSAGE)
                || DeepLinkChecks.isAffiliate(checkUri))

        // Unsupported links finish without calling initFragNav.
        if (!canHandleUri) {
            logger.logWarning("The URI $checkUri is not supported.")
            finish()
        } else {
            if (DeepLinkChecks.isAffiliate(checkUri)) {
                // The affiliate URI is stored on the use case before affiliateRedirects is
                // subscribed. Each emitted redirect is routed with the in-app web view enabled,
                // and failures log the original URI.
                deeplinkViewModel.deepLinkUseCase.setAffiliateUri(checkUri)
                initFragNav(savedInstanceState)
                // This stream has no observeOn, so openUri runs on whatever thread the use case
                // emits on.
                deeplinkViewModel.deepLinkUseCase
                    .affiliateRedirects()
                    .subscribeBy(
                        onError = AffiliateErrorLogger(checkUri),
                        onNext = { uri -> openUri(uri, true) }
                    ).addTo(disposables)
            } else {
                initFragNav(savedInstanceState)
                // The setting is requested first; then each emitted value routes the original link
                // once, deciding in-app web view use. Like the affiliate stream, this one has no
                // observeOn.
                deeplinkViewModel.deepLinkUseCase.fetchInAppWebViewEnabled()
                deeplinkViewModel
                    .inAppWebViewEnabled
                    .subscribeBy(
                        onError = StackTraceLogger,
                        onNext = { inAppWebView ->
                            openUri(checkUri, inAppWebView)
                        }
                    ).addTo(disposables)

            }
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 is handled, counted in both analytics managers as an update or
        // cancel click; other result codes are ignored.
        if (requestCode == 1) {
            when (resultCode) {
                RESULT_OK -> {
                    analyticsManager.sendEvent("Update", "Click", "UpdateButton")
                    firebaseAnalyticsManager.logEvent("update_dialog", "click_button", "update")
                }
                RESULT_CANCELED -> {
                    analyticsManager.sendEvent("Update", "Click", "CancelButton")
                    firebaseAnalyticsManager.logEvent("update_dialog", "click_button", "cancel")
                }
            }

        }
    }

    fun initFragNav(savedInstanceState: Bundle?) {
        // Builds a controller over binding.container with a single RootFragment root and this
        // activity as listener; initialize receives savedInstanceState for restoring its stacks.
        deepLinkFragNavController = FragNavController(supportFragmentManager, binding.container.id).apply {
            this.transactionListener = this@DeepLinkActivity
            rootFragments = listOf(RootFragment())
            initialize(savedInstanceState = savedInstanceState)
        }
    }

    fun openUri(
        uri: Uri,
        inAppWebView: Boolean
    ) {
        // A new router is built per call with the given web view flag and inAppScanner false. The
        // activity finishes only when handle returns true; otherwise it stays open on the root
        // fragment.
        val isValid = DeepLinkMatcher(
            DeepLinkUriRouter(
                navigator = navigator,
                activity = this,
                inAppWebView = inAppWebView,
                inAppScanner = false,
                endpoint = endpoint
            )
        ).handle(uri)
        if (isValid) {
            finish()
        }
    }

    override fun onTabTransaction(fragment: Fragment?, index: Int) {
    }

    override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType) {
    }


    override fun onBackPressed() {
        // Delegates only when back callbacks are enabled and the current fragment is a
        // BackPressHandler, passing finish as its fallback. super.onBackPressed is never called
        // here.
        if (onBackPressedDispatcher.hasEnabledCallbacks())
            (deepLinkFragNavController.currentFrag as? BackPressHandler)?.let { it.handleBackPress { finish() }; return }

        if (deepLinkFragNavController.currentFrag is ProductParentFragment) {
            popProductFragment()
        } else {
           // With a single stack holding at most two fragments the activity finishes; with more
           // than two, the top one is popped. For example, a stack of three pops to two, and the
           // next back finishes.
           when {
                (deepLinkFragNavController.size == 1 && ((deepLinkFragNavController.currentStack?.size ?: 0) <= 2)) -> finish()
                ((deepLinkFragNavController.currentStack?.size ?: 0) > 2) ->
                    deepLinkFragNavController.popFragment(deepLinkFragNavController.defaultTransactionOptions)
                else -> finish()
            }

        }
    }

    /**
     * Pops inside the product fragment's child controller. If that pop throws, the outer
     * controller pops instead unless it is at its root, and a null child controller means nothing
     * happens.
     */
    fun popProductFragment() {
        if (deepLinkFragNavController.currentFrag is ProductParentFragment) {
            val productFragment = deepLinkFragNavController.currentFrag as ProductParentFragment
            productFragment.childFragNavController?.let {
                try {
                    it.popFragment(it.defaultTransactionOptions)
                } catch (e: Exception) {
                    if (!deepLinkFragNavController.isRootFragment) {
                        deepLinkFragNavController.popFragment(deepLinkFragNavController.defaultTransactionOptions)
                    }
                }
            }
        }
    }
}
