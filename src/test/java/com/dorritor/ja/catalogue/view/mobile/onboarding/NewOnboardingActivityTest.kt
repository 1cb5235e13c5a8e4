/*
 * Checks the new onboarding screen, built on a ViewPager2. The is_skipped_onboarding extra selects
 * either three pages or only the last one. The action bar title tracks the page as position over
 * total. Back, Up and the view model's event relays move the pager or finish the screen.
 * View-model events are handled through the main looper, so each step that sends one idles the
 * looper before asserting.
 */
package com.dorritor.ja.catalogue.view.mobile.onboarding

import an.ClickEvent
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dorritor.`in`.catalogue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewOnboardingActivityTest {

    /**
     * Idles the main looper after setup, so work posted during creation has run before a test
     * reads the views.
     */
    private fun start(isSkipped: Boolean): NewOnboardingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewOnboardingActivity::class.java)
            .putExtra("is_skipped_onboarding", isSkipped)
        return Robolectric.buildActivity(NewOnboardingActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun pagesBackAndTitle() {
        val activity = start(isSkipped = false)
        val pager = activity.requireViewById<ViewPager2>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals("What is new", activity.requireViewById<TextView>(R.id.page_title).text)

        pager.setCurrentItem(2, false)
        // two back events within the click duration move one page only
        activity.viewModel.backEvents.accept(ClickEvent)
        activity.viewModel.backEvents.accept(ClickEvent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        // The title is index plus one over the item count, so index 1 of 3 gives 2 / 3.
        assertEquals("2 / 3", activity.supportActionBar!!.title)

        // Back on the activity also moves one page, from index 1 to 0, and finishes only when it
        // is pressed on the first page.
        activity.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun titleFollowsThePageShown() {
        val activity = start(isSkipped = false)
        val pager = activity.requireViewById<ViewPager2>(R.id.view_pager)
        pager.setCurrentItem(1, true)
        assertEquals("2 / 3", activity.supportActionBar!!.title)
        pager.setCurrentItem(2, true)
        assertEquals("3 / 3", activity.supportActionBar!!.title)
        activity.onBackPressed()
        assertEquals("2 / 3", activity.supportActionBar!!.title)
        // Clicking the home item acts like Up and moves one page back, taking the title from 2 / 3
        // to 1 / 3, just as Back did.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertEquals("1 / 3", activity.supportActionBar!!.title)
    }

    @Test
    fun afterARecreationOnlyTheNewScreenTakesTheViewModelsEvents() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewOnboardingActivity::class.java)
        val controller = Robolectric.buildActivity(NewOnboardingActivity::class.java, intent).setup()
        val old = controller.get()
        // The view model outlives the recreation, so the old activity must stop listening. A login
        // event sent afterwards finishes only the new instance.
        val recreated = controller.recreate().get()
        assertSame(old.viewModel, recreated.viewModel)
        recreated.viewModel.loginEvents.accept(ClickEvent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(recreated.isFinishing)
        assertFalse(old.isFinishing)
    }

    @Test
    fun skippedShowsTheLastPageAndLogInCloses() {
        val activity = start(isSkipped = true)
        assertEquals(1, activity.requireViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        assertEquals("Log in", activity.requireViewById<TextView>(R.id.page_title).text)
        // With a single page, the title is empty rather than 1 / 1, so a one-page pager shows no
        // counter.
        NewOnboardingActivity.updateActionBarTitle(activity)
        assertEquals("", activity.supportActionBar!!.title)

        activity.requireViewById<View>(R.id.button_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
