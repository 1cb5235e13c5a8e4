/*
 * Shows the screen that confirms an account withdrawal, flags the session while the activity
 * exists and sends one screen-view event. SessionManager is set to true in onCreate and back to
 * false in onDestroy, and Back finishes the whole task instead of returning to earlier screens.
 */
package com.dorritor.ja.catalogue.optout.view.mobile.withdrawn

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import analytics.FirebaseAnalyticsManager

import com.dorritor.`in`.catalogue.R

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

import session.SessionManager

import ui.ScreenConfig

class WithdrawnActivity : AppCompatActivity(), HasAndroidInjector, ScreenConfig {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var firebaseAnalyticsManager: FirebaseAnalyticsManager

    /**
     * Stops onResume from sending the screen view again when the screen comes back into view; it
     * starts false again if the activity is recreated.
     */
    private var analyticsTracked: Boolean = false

    companion object {
        private val UNSET_VALUE = 0
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override val titleResId: String? get() = null

    override val subtitleResId: String? get() = null

    override fun isSwipeEnabled() = true

    override fun isToolbarVisible() = false

    /**
     * Removing the task from recents as well means the user cannot go back into screens from
     * before the withdrawal.
     */
    override fun onBackPressed() {
        finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawn)
        SessionManager.getInstance().update(true)
    }

    override fun onDestroy() {
        SessionManager.getInstance().update(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!analyticsTracked) {
            firebaseAnalyticsManager.sendScreenView(
                screenName = "/app/membership/app_withdrawal/completed",
                category = "membership"
            )
            analyticsTracked = true
        }
    }
}
