/*
 * Hosts the web login screen in a FragNav stack rooted at a LoginFragment built with a null first
 * argument and the login title. Back handling matches the registration screen: enabled dispatcher
 * callbacks first, then finish at the root, else clear down to the root. popProductChildFragment
 * lets callers unwind a ProductParentFragment on top, clearing its child stack and falling back to
 * the activity's stack if that throws.
 */
package com.dorritor.ja.catalogue.view.mobile.login

import android.os.Bundle
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import dp.LoginFragment
import fo.ProductParentFragment
import androidx.appcompat.app.AppCompatActivity
import dagger.android.HasAndroidInjector
import navigation.FragNavControllerProvider
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions

class NewWebLoginActivity : AppCompatActivity(), FragNavControllerProvider, HasAndroidInjector {

    companion object {
        const val defaultIndex: Int = 0
    }

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override lateinit var fragNavController: FragNavController

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onBackPressed() {
        if(onBackPressedDispatcher.hasEnabledCallbacks())
            super.onBackPressed()
        else if (fragNavController.isRootFragment)
            super.onBackPressed()
        else {
            fragNavController.clearStack(fragNavController.defaultTransactionOptions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val title = resources.getString(R.string.login)
        fragNavController = FragNavController(supportFragmentManager, R.id.fragment_container).apply {
            // These options become the default passed by clearStack in onBackPressed and in the
            // fallback of popProductChildFragment.
            defaultTransactionOptions = FragNavTransactionOptions.newBuilder().apply {
                popEnabled = true
            }.build()
            rootFragments = listOf(LoginFragment.newInstance(null, title))
            initialize(savedInstanceState = savedInstanceState)
        }
    }

    /**
     * Does nothing unless the top fragment is a ProductParentFragment whose child controller is
     * non-null.
     */
    fun popProductChildFragment() {
        if (fragNavController.currentFrag is ProductParentFragment) {
            val fragment = fragNavController.currentFrag as ProductParentFragment
            fragment.childFragNavController?.let {
                try {
                    it.clearStack(it.defaultTransactionOptions)
                } catch (exception: Exception) {
                    // Fall back to the activity's own stack when the child stack cannot be popped
                    fragNavController.run {
                        // Skipped at the root, where there is nothing above to clear.
                        if (isRootFragment.not())
                            fragNavController.clearStack(defaultTransactionOptions)
                    }
                }
            }
        }
    }

}
