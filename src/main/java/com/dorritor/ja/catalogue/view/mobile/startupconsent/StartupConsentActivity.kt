/*
 * Hosts the startup consent flow in a fragment navigator with two root fragments. It publishes
 * true through ConsentState from onCreate and false from onDestroy, so the value tracks whether
 * this activity exists. Back presses go to registered callbacks first, then pop fragments until a
 * root fragment is on top.
 */
package com.dorritor.ja.catalogue.view.mobile.startupconsent

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ncapdevi.fragnav.FragNavController
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import navigation.FragNavControllerProvider
import consent.ConsentState

class StartupConsentActivity : AppCompatActivity(), HasAndroidInjector, FragNavControllerProvider {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    /**
     * Assigned in onCreate; fragNavController and the non-root branch of onBackPressed read it and
     * throw if used before then.
     */
    private lateinit var consentFragNavController: FragNavController

    override val fragNavController: FragNavController get() = consentFragNavController

    override fun onBackPressed() {
        when {
            // Registered back callbacks take priority. Otherwise, when isRootFragment is true the
            // default back runs, and when it is false the top fragment is popped.
            onBackPressedDispatcher.hasEnabledCallbacks() -> {
                super.onBackPressed()
            }

            fragNavController.isRootFragment -> {
                super.onBackPressed()
            }

            else -> {
                // pop the top fragment with the default transaction options
                fragNavController.popFragment(fragNavController.defaultTransactionOptions)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_startup_consent)

        consentFragNavController = FragNavController(supportFragmentManager, R.id.fragment_container)
        // The roots must be set before initialize, which builds the navigation stacks from them.
        consentFragNavController.rootFragments =
            listOf(
                ConsentFragment(),
                ConsentInfoFragment()
            )
        // initialize from the saved state
        consentFragNavController.initialize(savedInstanceState = savedInstanceState)

        ConsentState.instance.publish(true)
    }

    override fun onDestroy() {
        // This false pairs with the true published in onCreate, so observers see false once the
        // activity is torn down.
        ConsentState.instance.publish(false)

        super.onDestroy()
    }
}
