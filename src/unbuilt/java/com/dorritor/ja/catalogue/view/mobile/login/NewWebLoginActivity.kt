package com.dorritor.ja.catalogue.view.mobile.login

import android.os.Bundle
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dp.LoginFragment
import fo.ProductParentFragment
import i.BaseActivity
import jj.LifecycleCallbacks
import kp.FragNavHost
import wi.FragNavController
import wi.FragNavTransactionOptions
import zr.Fragments

class NewWebLoginActivity : BaseActivity(), FragNavHost, LifecycleCallbacks {

    companion object {
        const val defaultIndex: Int = 0
    }

    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override lateinit var fragNavController: FragNavController

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onBackPressed() {
        // Enabled dispatcher callbacks take Back first. Otherwise Back leaves only from the root;
        // from a deeper screen it pops straight to the root.
        if(onBackPressedDispatcher.hasEnabledCallbacks())
            super.onBackPressed()
        else if (fragNavController.isAtRoot)
            super.onBackPressed()
        else {
            fragNavController.transactionManager.popToRoot(fragNavController.defaultTransactionOptions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val title = resources.getString(R.string.login)
        fragNavController = FragNavController(supportFragmentManager, R.id.fragment_container).apply {
            // These default options are used by every popToRoot call in this activity, including
            // the fallback in popProductChildFragment.
            defaultTransactionOptions = FragNavTransactionOptions.newBuilder().apply {
                popEnabled = true
            }.build()
            // Null is passed here where the registration activity passes its feature flag.
            rootFragment = Fragments.wrap(LoginFragment.newInstance(null, title))
            initialize(savedInstanceState)
        }
    }

    /**
     * This does nothing unless the current fragment is a ProductParentFragment that has a child
     * controller.
     */
    fun popProductChildFragment() {
        if (fragNavController.currentFragment is ProductParentFragment) {
            val fragment = fragNavController.currentFragment as ProductParentFragment
            fragment.childFragNavController?.let {
                try {
                    it.transactionManager.popToRoot(it.defaultTransactionOptions)
                } catch (exception: Exception) {
                    // Fall back to the activity's own stack when the child stack cannot be popped
                    fragNavController.run {
                        // This skips popping when the activity stack is already at its root.
                        if (isAtRoot.not())
                            fragNavController.transactionManager.popToRoot(defaultTransactionOptions)
                    }
                }
            }
        }
    }

}
