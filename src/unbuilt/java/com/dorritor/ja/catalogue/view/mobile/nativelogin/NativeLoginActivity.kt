package com.dorritor.ja.catalogue.view.mobile.nativelogin

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import jj.FragNavHost
import kp.InjectableActivity
import wi.a_2

/**
 * Hosts the native login flow: a fragment controller on fragment_container with
 * NativeLoginFragment as its root.
 */
class NativeLoginActivity : AppCompatActivity(),
    InjectableActivity,
    FragNavHost {

    @Inject
    lateinit var androidInjector2: DispatchingAndroidInjector<Any>
    private lateinit var navController: a_2

    override fun getAndroidInjector(): AndroidInjector<Any> {
        return androidInjector2
    }

    override fun getFragNavController(): a_2 {
        return navController
    }

    override fun onBackPressed() {
        // Callbacks registered on the dispatcher go first, and super hands the press to them.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else if (getFragNavController().l()) {
            super.onBackPressed()
        } else {
            // Otherwise the press goes to the controller and the activity stays open.
            val fragNavController = getFragNavController()
            fragNavController.n.d(fragNavController.d)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Must be assigned before anything calls getFragNavController(), or the lateinit read
        // throws.
        navController = a_2(
            supportFragmentManager,
            R.id.fragment_container
        )
        navController.p(listOf(NativeLoginFragment()))
        // Runs after the root list from p is set; keep this order.
        a_2.k(navController, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up arrow uses the same back rules as the system back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
