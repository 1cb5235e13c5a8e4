/*
 * Hosts the native login flow in one container. FragNavController manages its fragment stack, with
 * NativeLoginFragment as the only root, and the activity hands that controller to child fragments
 * through FragNavControllerProvider. Back presses and the toolbar home button take one path: at
 * the root the activity finishes, and deeper down a fragment is popped.
 */
package com.dorritor.ja.catalogue.view.mobile.nativelogin

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.ncapdevi.fragnav.FragNavController
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import navigation.FragNavControllerProvider

class NativeLoginActivity : AppCompatActivity(),
    HasAndroidInjector,
    FragNavControllerProvider {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    private lateinit var navController: FragNavController

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override val fragNavController: FragNavController get() = navController

    /**
     * Registered dispatcher callbacks always go first. With none, the root fragment lets the
     * activity close and any deeper fragment is popped instead, so a root plus two pushed
     * fragments takes two presses to get back to the root.
     */
    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else if (fragNavController.isRootFragment) {
            super.onBackPressed()
        } else {
            fragNavController.popFragment(fragNavController.defaultTransactionOptions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Must be assigned before anything reads fragNavController, or the lateinit read
        // throws.
        navController = FragNavController(
            supportFragmentManager,
            R.id.fragment_container
        )
        navController.rootFragments = listOf(NativeLoginFragment())
        // Runs after the root list is set; keep this order.
        navController.initialize(savedInstanceState = savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is consumed here, and other items get the default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
