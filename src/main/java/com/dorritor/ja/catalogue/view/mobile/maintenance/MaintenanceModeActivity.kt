/*
 * Shows a maintenance-mode screen with MaintenanceFragment as the only root of a FragNav stack,
 * and exits the whole task on back press. The shared AppState singleton is set to true after the
 * stack is initialized and reset to false in onDestroy, so it holds true only between those two
 * callbacks.
 */
package com.dorritor.ja.catalogue.view.mobile.maintenance

import android.os.Bundle
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import androidx.appcompat.app.AppCompatActivity
import dagger.android.HasAndroidInjector
import navigation.FragNavControllerProvider
import qf.AppState
import com.ncapdevi.fragnav.FragNavController

class MaintenanceModeActivity : AppCompatActivity(), FragNavControllerProvider, HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override lateinit var fragNavController: FragNavController

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onBackPressed() {
        // Ends and removes the task, so back does not return to another screen of the app.
        finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_mode)
        fragNavController = FragNavController(supportFragmentManager, R.id.fragment_container).apply {
            rootFragments = listOf(MaintenanceFragment())
            initialize(savedInstanceState = savedInstanceState)
        }
        AppState.getInstance().set(true)
    }

    override fun onDestroy() {
        AppState.getInstance().set(false)
        super.onDestroy()
    }
}
