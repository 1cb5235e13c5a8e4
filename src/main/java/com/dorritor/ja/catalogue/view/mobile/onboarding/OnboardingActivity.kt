/*
 * Runs the main onboarding screen around OnboardingViewModel. It binds the layout, applies window
 * insets to one of two sub-layouts chosen by SDK level, and subscribes the view model's back,
 * login, permission and data streams to consumers built around this activity. A shared
 * AtomicReference carries page state to the pager callback, and a data-binding scroll field is
 * watched through a callback whose removal is wrapped as a Disposable. All activity-side
 * subscriptions end together in onDestroy, which also publishes false to LoginStatusSubject after
 * onCreate may have published true.
 */
package com.dorritor.ja.catalogue.view.mobile.onboarding

import an.ClickEvent
import an.DoubleClickPreventer
import an.bind
import analytics.AppsFlyerManager
import analytics.FirebaseAnalyticsManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import b8.subscribeWithTag
import com.google.android.material.snackbar.Snackbar
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import fn.AppFragmentFactory
import ij.OnboardingBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import jj.ToolbarHost
import la.PermissionResultHandler
import lj.applyWindowInsets
import ol.OnboardingPagesObserver
import ol.OnboardingViewModel
import ol.PagesConsumer
import io.reactivex.rxjava3.kotlin.addTo
import qf.LoginStatusSubject
import zn.OnboardingClickConsumer
import zn.OnboardingErrorConsumer
import zn.PageChangeListener
import zn.PageState
import zn.PermissionConsumer
import zn.PermissionConsumerSecond
import zn.PermissionHelper
import zn.ScrollConsumer

class OnboardingActivity : AppCompatActivity(), HasAndroidInjector, ToolbarHost {

    @JvmField
    @Inject
    var fragmentFactory: AppFragmentFactory? = null

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsHelper: AppsFlyerManager

    @Inject
    lateinit var doubleClickPreventer: DoubleClickPreventer

    @Inject
    lateinit var firebaseAnalyticsManager: FirebaseAnalyticsManager

    lateinit var viewModel: OnboardingViewModel
    private lateinit var binding: OnboardingBinding
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var permissionHelper: PermissionHelper
    /**
     * Every permission outcome pushes ClickEvent into viewModel.backEvents. It therefore travels
     * the same main-thread, double-click-bound and throttled chain that onCreate attaches to back
     * taps.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultHandler(
                { viewModel.backEvents.accept(ClickEvent) },
                this,
                {
                    viewModel.backEvents.accept(ClickEvent)
                },
                {
                    viewModel.backEvents.accept(ClickEvent)
                }
            )
        )

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    override fun isSkipEnabled(): Boolean {
        return false
    }

    override fun isBackButtonVisible(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String? {
        return null
    }

    override fun getToolbarSubtitle(): String? {
        return null
    }

    /**
     * Only request code 11 with RESULT_OK shows the completion snackbar; other results are left to
     * the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && resultCode == RESULT_OK) {
            Snackbar.make(
                binding.root,
                getString(R.string.text_login_complete),
                Snackbar.LENGTH_SHORT
            ).apply {
                // The action view's all-caps styling is turned off before the snackbar is shown.
                val textView = view.findViewById<View>(com.google.android.material.R.id.snackbar_action) as TextView
                textView.isAllCaps = false
                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            OnboardingViewModel::class.java
        )
        binding.viewModel = viewModel

        // On TIRAMISU (API 33) and later the insets go to rootBinding's root; on older versions
        // they go to legacyBinding's root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applyWindowInsets(binding.rootBinding.root)
        } else {
            applyWindowInsets(binding.legacyBinding.root)
        }

        // Avoid multiple tap at button
        doubleClickPreventer.clicks().addTo(disposables)

        // Bind outputs
        // Page state shared with the page change callback
        val currentPage = AtomicReference<PageState>()
        // The reference starts empty, so the listener sees null page state until something sets
        // it.
        binding.viewPager.registerOnPageChangeCallback(
            PageChangeListener(
                currentPage,
                this
            )
        )
        // throttleFirst passes the first event in each click_duration window and drops the rest.
        // With a 500 ms window, taps at 0, 200 and 600 ms let through the taps at 0 and 600.
        viewModel.backEvents.observeOn(AndroidSchedulers.mainThread())
            .bind(doubleClickPreventer)
            .throttleFirst(
                resources.getInteger(R.integer.click_duration).toLong(),
                TimeUnit.MILLISECONDS
            )
            .subscribe(
                OnboardingClickConsumer(this)
            )
            .addTo(disposables)
        // Login events share the double-click binding but are not throttled; the permission events
        // below get neither.
        viewModel.loginEvents.observeOn(AndroidSchedulers.mainThread())
            .bind(doubleClickPreventer)
            .subscribe(
                PermissionConsumer(this)
            ).addTo(disposables)
        viewModel.permissionEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PermissionConsumerSecond(this)
            )
            .addTo(disposables)
        val scrollEvents = viewModel.scrollEvents
        // The callback receives the same field it is attached to, and leaves it with this activity.
        val scrollConsumer = ScrollConsumer(scrollEvents, this)
        scrollEvents.addOnPropertyChangedCallback(scrollConsumer)
        // Wrapping the removal as a Disposable lets the single dispose in onDestroy detach the
        // callback along with the Rx subscriptions.
        Disposable.fromAction { scrollEvents.removeOnPropertyChangedCallback(scrollConsumer) }.addTo(disposables)
        viewModel.dataEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribeWithTag(
                OnboardingActivity::class.java.simpleName,
                OnboardingErrorConsumer(this)
            )
            .addTo(disposables)
        // A missing extra counts as completed, so the login status push below happens only when a
        // caller passes false.
        val isCompleted = intent.getBooleanExtra("is_onboarding_completed", true)
        val repository = viewModel.repository
        // Both page subscriptions belong to the view model's disposables, so this activity's
        // onDestroy does not end them.
        repository.pages()
            .subscribe(
                PagesConsumer(viewModel, isCompleted)
            )
            .addTo(viewModel.disposables)
        repository.observePages()
            .doOnSuccess(OnboardingPagesObserver(viewModel))
            .subscribe()
            .addTo(viewModel.disposables)
        // Reads the same extra as isCompleted, with the same default.
        if (!intent
                .getBooleanExtra("is_onboarding_completed", true)
        ) {
            LoginStatusSubject.instance().onNext(true)
        }
        // Logged on each onCreate, so a recreated activity logs it again.
        firebaseAnalyticsManager.logEvent("uniqlo_app")
    }

    override fun onDestroy() {
        disposables.dispose()
        // Sent on every destroy, including recreation, even when onCreate never sent true.
        LoginStatusSubject.instance().onNext(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not just the first.
        firebaseAnalyticsManager.trackScreen(this)
    }

    companion object {
        const val REQUEST_CODE = 0

    }
}
