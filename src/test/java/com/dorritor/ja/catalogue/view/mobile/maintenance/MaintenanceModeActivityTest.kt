/*
 * Checks the maintenance screen in a Robolectric sandbox. The screen shows only a
 * MaintenanceFragment and keeps the shared AppState flag set from setup until destroy.
 */
package com.dorritor.ja.catalogue.view.mobile.maintenance

import androidx.fragment.app.Fragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import qf.AppState

@RunWith(RobolectricTestRunner::class)
class MaintenanceModeActivityTest {
    @Test
    fun showsTheMaintenancePageWhileTheAppStateIsSetAndBackRemovesTheTask() {
        val controller = Robolectric.buildActivity(MaintenanceModeActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.supportFragmentManager.fragments.single() is MaintenanceFragment)
        assertTrue(AppState.getInstance().get())

        // Even with a page pushed on top, one Back finishes the activity instead of popping the
        // pushed page.
        activity.fragNavController.pushFragment(Fragment())
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.destroy()
        assertFalse(AppState.getInstance().get())
    }
}
