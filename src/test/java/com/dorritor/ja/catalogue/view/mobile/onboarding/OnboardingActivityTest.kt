/*
 * Checks the older onboarding screen. The is_onboarding_completed extra and the shared
 * LoginStatusSubject decide whether the pager opens on its first or last page. In the first test
 * the subject reads true after setup and false after destroy, and every resume logs a screen_view
 * event. Log in asks for the notification permission before closing. The main looper is idled
 * after each step before the views are read.
 */
package com.dorritor.ja.catalogue.view.mobile.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dorritor.`in`.catalogue.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qf.LoginStatusSubject
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    /**
     * Shadow of the main looper. Tests call idle to run pending work and idleFor to advance the
     * clock.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    private fun intent() = Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java)

    @Test
    fun firstRunPagesLoginResultsAndTracking() {
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, intent().putExtra("is_onboarding_completed", false)).setup()
        val activity = controller.get()
        looper.idle()
        val pager = activity.requireViewById<ViewPager2>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        assertEquals("Welcome", activity.requireViewById<TextView>(R.id.page_title).text)
        assertTrue(LoginStatusSubject.instance().value!!)

        controller.pause().resume()
        // setup resumes once and pause().resume() resumes a second time, so the two screen_view
        // events mean one per resume.
        assertEquals(2, activity.firebaseAnalyticsManager.events.count { it.first == "screen_view" })

        // only request 11 with RESULT_OK shows the login-complete message
        val login = Intent("login")
        // Each pass starts a request, feeds its result back through the shadow and reads the
        // snackbar text, which is null when no snackbar view exists. The matching pair comes last,
        // so the earlier passes start with no snackbar shown.
        for ((request, result) in listOf(12 to Activity.RESULT_OK, 11 to Activity.RESULT_CANCELED, 11 to Activity.RESULT_OK)) {
            activity.startActivityForResult(login, request)
            shadowOf(activity).receiveResult(login, result, null)
            looper.idle()
            val shown = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text
            assertEquals(if (request == 11 && result == Activity.RESULT_OK) "You are logged in." else null, shown?.toString())
        }

        // Log in asks the notification permission; its answer closes the onboarding
        activity.requireViewById<View>(R.id.button_login).performClick()
        looper.idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions)
        // Advancing the clock by a second shows that the screen does not close on a timer while
        // the request is pending. Only the answer below closes it.
        looper.idleFor(Duration.ofSeconds(1))
        assertFalse(activity.isFinishing)
        // The request code and permissions are echoed back from the recorded request, so the
        // answer matches what the screen asked for.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        looper.idle()
        assertTrue(activity.isFinishing)

        controller.destroy()
        assertFalse(LoginStatusSubject.instance().value!!)
    }

    @Test
    fun logInClosesAtOnceWhenNotificationsAreAllowedAndAsksOnceForTwoTaps() {
        val asking = Robolectric.buildActivity(OnboardingActivity::class.java, intent()).setup().get()
        asking.requireViewById<View>(R.id.button_login).performClick()
        looper.idle()
        val asked = shadowOf(asking).lastRequestedPermission
        asking.requireViewById<View>(R.id.button_login).performClick()
        looper.idle()
        // The same request object after a second tap shows that a tap made while a request is
        // pending asks nothing new.
        assertSame(asked, shadowOf(asking).lastRequestedPermission)

        // Once the application holds the permission, a freshly built screen closes on Log in
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val allowed = Robolectric.buildActivity(OnboardingActivity::class.java, intent()).setup().get()
        looper.idle()
        allowed.requireViewById<View>(R.id.button_login).performClick()
        looper.idle()
        assertTrue(allowed.isFinishing)
    }

    @Test
    fun completedOnboardingStartsOnItsLastPage() {
        // Publishing false before the activity is built makes the pager open on index 2, its last
        // page.
        LoginStatusSubject.instance().onNext(false)
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, intent()).setup()
        val activity = controller.get()
        looper.idle()
        val pager = activity.requireViewById<ViewPager2>(R.id.view_pager)
        assertEquals(2, pager.currentItem)
        assertFalse(LoginStatusSubject.instance().value!!)

        // after a recreation only the new screen's pager follows the view model's page and pages
        val adapter = pager.adapter
        val recreated = controller.recreate().get()
        // The old pager still holds its adapter after recreation, so its unchanged page below
        // shows that the view model no longer drives it.
        assertSame(adapter, pager.adapter)
        // Setting 0 on scrollEvents moves the new pager to the first page, while the old pager
        // stays on index 2.
        recreated.viewModel.scrollEvents.set(0)
        looper.idle()
        assertEquals(0, recreated.requireViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals(2, pager.currentItem)
    }
}
