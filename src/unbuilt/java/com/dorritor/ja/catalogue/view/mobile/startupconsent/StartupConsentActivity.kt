package com.dorritor.ja.catalogue.view.mobile.startupconsent

import android.os.Bundle
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import ui.FragNavHost
import consent.ConsentState

class StartupConsentActivity : i.c_2(), kp.a_2, FragNavHost {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun a(): AndroidInjector<Any> {
        return androidInjector
    }

    private lateinit var fragNavController: wi.a_2

    override fun getFragNavController(): wi.a_2 {
        return fragNavController
    }

    override fun onBackPressed() {
        when {
            // Registered back callbacks take priority. Otherwise, when l() is true the default
            // back runs, and when it is false the top fragment is popped.
            onBackPressedDispatcher.hasEnabledCallbacks() -> {
                super.onBackPressed()
            }

            fragNavController.l() -> {
                super.onBackPressed()
            }

            else -> {
                // pop the top fragment with the default transaction options
                val controller = getFragNavController()
                controller.n.d(controller.d)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_startup_consent)

        fragNavController = wi.a_2(supportFragmentManager, R.id.fragment_container)
        // The root fragments are given before the saved state is applied, so restoring has both
        // roots to work with.
        fragNavController.p(
            listOf(
                ConsentFragment(),
                ConsentInfoFragment()
            )
        )
        // initialize from the saved state
        wi.a_2.k(fragNavController, savedInstanceState)

        // The true published here and the false in onDestroy bracket the lifetime of this activity
        // instance.
        ConsentState.instance.publish(true)
    }

    override fun onDestroy() {
        ConsentState.instance.publish(false)

        super.onDestroy()
    }
}
