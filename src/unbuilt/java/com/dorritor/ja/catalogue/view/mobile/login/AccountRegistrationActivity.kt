package com.dorritor.ja.catalogue.view.mobile.login

import android.os.Bundle
import an.FeatureFlagsConfiguration
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dp.LoginFragment
import i.BaseActivity
import jj.LifecycleCallbacks
import kp.FragNavHost
import wi.FragNavController
import zr.Fragments

class AccountRegistrationActivity : BaseActivity(), FragNavHost, LifecycleCallbacks {

    companion object {
        const val defaultIndex: Int = 0
    }

    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var featureFlagsConfiguration: FeatureFlagsConfiguration

    override lateinit var fragNavController: FragNavController

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Order matters. Enabled dispatcher callbacks get Back first. Otherwise Back leaves only from
     * the root; from a deeper screen it pops the whole stack to the root in one step.
     */
    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks())
            super.onBackPressed()
        else if (fragNavController.isAtRoot) {
            super.onBackPressed()
        } else {
            fragNavController.transactionManager.popToRoot(fragNavController.defaultTransactionOptions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The title and the registration flag are handed to the root fragment when it is created.
        val title = resources.getString(R.string.text_register)
        fragNavController = FragNavController(supportFragmentManager, R.id.fragment_container).apply {
            rootFragment = Fragments.wrap(
                LoginFragment.newInstance(featureFlagsConfiguration.isAccountRegistration(), title)
            )

            initialize(savedInstanceState)

        }
    }
}
