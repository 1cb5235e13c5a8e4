/*
 * Shows the onboarding pages in a data-bound ViewPager driven by NewOnboardingViewModel. Its back,
 * login and data event streams are observed on the main thread and handed to consumers built
 * around this activity. Those subscriptions live in the activity's own CompositeDisposable and end
 * in onDestroy. The page-loading subscription is added to the view model's disposables instead.
 * Back handling, the toolbar home button and the page title all read the pager's current item.
 */
package com.dorritor.ja.catalogue.view.mobile.onboarding

import an.DoubleClickPreventer
import an.bind
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import b8.subscribeWithTag
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import fn.AppFragmentFactory
import ij.NewOnboardingBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jj.ToolbarHost
import la.PermissionResultHandler
import ol.NewOnboardingPages
import ol.NewOnboardingPagesObserver
import ol.NewOnboardingViewModel
import io.reactivex.rxjava3.kotlin.addTo
import zn.BackConsumer
import zn.ClickConsumer
import zn.ErrorConsumer
import zn.NavigationHelper

class NewOnboardingActivity : AppCompatActivity(), HasAndroidInjector, ToolbarHost {

    @JvmField
    @Inject
    var fragmentFactory: AppFragmentFactory? = null

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var doubleClickPreventer: DoubleClickPreventer

    lateinit var viewModel: NewOnboardingViewModel
    private lateinit var binding: NewOnboardingBinding

    private val disposables = CompositeDisposable()

    @Inject
    lateinit var navigationHelper: NavigationHelper
    /**
     * Registered in the field initializer, as the Activity Result API requires before the activity
     * starts. Every callback passed to the handler calls viewModel.onPermissionResult, and the
     * lambdas read viewModel only when a result arrives, after onCreate has set it.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultHandler(
                { viewModel.onPermissionResult() },
                this,
                {
                    viewModel.onPermissionResult()
                },
                {
                    viewModel.onPermissionResult()
                }
            )
        )

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * The ToolbarHost answers are fixed: no skip, a visible back button, and no title or subtitle.
     */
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
     * Steps the pager back one page with animation, for example from page 2 to page 1. Only on
     * page 0 does the default back handling run.
     */
    override fun onBackPressed() {
        if (binding.viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            val viewPager = binding.viewPager
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is set first because the next lines store the view model in it, and
        // onBackPressed reads its viewPager.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_onboarding)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            NewOnboardingViewModel::class.java
        )
        binding.viewModel = viewModel
        // Avoid multiple tap at button
        doubleClickPreventer.clicks().addTo(disposables)

        // Bind outputs
        viewModel.backEvents.observeOn(AndroidSchedulers.mainThread())
            .bind(doubleClickPreventer)
            .throttleFirst(
                resources.getInteger(R.integer.click_duration).toLong(),
                TimeUnit.MILLISECONDS
            )
            .subscribe(
                ClickConsumer(this)
            )
            .addTo(disposables)
        // Login events go to BackConsumer without the double-click binding or throttle that the
        // back events get.
        viewModel.loginEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(
            BackConsumer(this)
        ).addTo(disposables)
        viewModel.dataEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribeWithTag(
                NewOnboardingActivity::class.java.simpleName,
                ErrorConsumer(this)
            )
            .addTo(disposables)

        // A missing extra counts as not skipped.
        val isSkippedOnboarding = intent.getBooleanExtra(
            "is_skipped_onboarding", false
        )
        // The loaded result reaches NewOnboardingPagesObserver through doOnSuccess. The
        // subscription is tied to the view model, so onDestroy here does not end it.
        viewModel.repository.observePages(isSkippedOnboarding)
            .doOnSuccess(NewOnboardingPagesObserver(viewModel))
            .subscribe()
            .addTo(viewModel.disposables)
        // Until this runs, supportActionBar is null and updateActionBarTitle does nothing.
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigation_back_arrow)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Returns true for every item, so items other than home are consumed without default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    companion object {
        const val REQUEST_CODE = 0

        /**
         * Blank when there is only one page; otherwise shows the 1-based position over the total,
         * so item 0 of 3 pages gives "1 / 3". It reads binding, so onCreate must have run.
         */
        @JvmStatic
        fun updateActionBarTitle(newOnboardingActivity: NewOnboardingActivity) {
            val actionBar = newOnboardingActivity.supportActionBar
            if (actionBar != null) {
                actionBar.title =
                    if (NewOnboardingPages.allNewOnboardings.size == 1) ""
                    else (newOnboardingActivity.binding.viewPager.currentItem + 1)
                        .toString() + " / " + NewOnboardingPages.allNewOnboardings.size.toString()
            }
        }
    }
}
