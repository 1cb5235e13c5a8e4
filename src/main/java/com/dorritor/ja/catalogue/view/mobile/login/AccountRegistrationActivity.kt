/*
 * Hosts account registration in one FragNav stack whose root is a LoginFragment given the register
 * title and the account-registration feature flag. Back presses go first to enabled dispatcher
 * callbacks, then finish the activity at the root, and otherwise drop every fragment above the
 * root at once.
 */
package com.dorritor.ja.catalogue.view.mobile.login

import android.os.Bundle
import config.FeatureFlagsConfiguration
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import dp.LoginFragment
import androidx.appcompat.app.AppCompatActivity
import dagger.android.HasAndroidInjector
import navigation.FragNavControllerProvider
import com.ncapdevi.fragnav.FragNavController

class AccountRegistrationActivity : AppCompatActivity(), FragNavControllerProvider, HasAndroidInjector {

    companion object {
        const val defaultIndex: Int = 0
    }

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var featureFlagsConfiguration: FeatureFlagsConfiguration

    override lateinit var fragNavController: FragNavController

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onBackPressed() {
        // Order matters: super.onBackPressed hands the press to enabled callbacks, so checking
        // them before the stack keeps a fragment's own back handling from being skipped.
        if (onBackPressedDispatcher.hasEnabledCallbacks())
            super.onBackPressed()
        else if (fragNavController.isRootFragment) {
            super.onBackPressed()
        } else {
            // Clears down to the root rather than popping one fragment, so from any depth a single
            // back press returns to the registration root.
            fragNavController.clearStack(fragNavController.defaultTransactionOptions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val title = resources.getString(R.string.text_register)
        fragNavController = FragNavController(supportFragmentManager, R.id.fragment_container).apply {
            rootFragments = listOf(
                LoginFragment.newInstance(featureFlagsConfiguration.isAccountRegistration(), title)
            )

            initialize(savedInstanceState = savedInstanceState)

        }
    }
}
