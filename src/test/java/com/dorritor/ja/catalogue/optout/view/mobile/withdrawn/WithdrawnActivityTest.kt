/*
 * Checks the lifecycle effects of WithdrawnActivity. A second resume must still leave a single
 * screen_view with its screen name and category, and Back must finish the screen. The shared
 * session must stay active while the activity lives and become inactive once the activity is
 * destroyed.
 */
package com.dorritor.ja.catalogue.optout.view.mobile.withdrawn

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
class WithdrawnActivityTest {
    @Test
    fun sendsOneScreenViewOverTwoResumesAndHoldsTheSessionWhileItLives() {
        val controller = Robolectric.buildActivity(WithdrawnActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(SessionManager.getInstance().active)
        // A second resume must not log another screen view.
        controller.pause().resume()

        // Events are (name, bundle) pairs recorded by the app's analytics manager.
        val views = activity.firebaseAnalyticsManager.events.filter { it.first == "screen_view" }.map { it.second }
        assertEquals(1, views.size)
        assertEquals("/app/membership/app_withdrawal/completed", views[0].getString("screen_name"))
        assertEquals("membership", views[0].getString("category"))

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        assertFalse(SessionManager.getInstance().active)
    }
}
