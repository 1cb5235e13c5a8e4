/*
 * Checks the force-update screen in a Robolectric sandbox. The screen shows only a
 * ForceUpdateFragment and keeps the shared AppState flag set from setup until destroy.
 */
package com.dorritor.ja.catalogue.view.mobile.forceupdate

import androidx.fragment.app.Fragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import qf.AppState

@RunWith(RobolectricTestRunner::class)
class ForceUpdateActivityTest {
    @Test
    fun showsTheUpdatePageWhileTheAppStateIsSetAndBackRemovesTheTask() {
        val controller = Robolectric.buildActivity(ForceUpdateActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.supportFragmentManager.fragments.single() is ForceUpdateFragment)
        assertTrue(AppState.getInstance().get())

        // Even with a page pushed on top, one Back finishes the activity instead of popping, so
        // Back does not walk this screen's stack.
        activity.fragNavController.pushFragment(Fragment())
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.destroy()
        assertFalse(AppState.getInstance().get())
    }
}
