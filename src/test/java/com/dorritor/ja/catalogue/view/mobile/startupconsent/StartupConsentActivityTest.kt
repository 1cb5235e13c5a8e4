/*
 * Checks the startup consent screen. It adds ConsentFragment and ConsentInfoFragment as two roots
 * with only the first shown. It keeps ConsentState.showing true while alive and false after
 * destroy, and Back pops one pushed page before finishing.
 */
package com.dorritor.ja.catalogue.view.mobile.startupconsent

import androidx.fragment.app.Fragment
import consent.ConsentState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupConsentActivityTest {
    @Test
    fun showsTheFirstOfTwoRootsAndPublishesItsLife() {
        val controller = Robolectric.buildActivity(StartupConsentActivity::class.java).setup()
        val activity = controller.get()
        val fragments = activity.supportFragmentManager.fragments
        assertEquals(listOf(ConsentFragment::class.java, ConsentInfoFragment::class.java), fragments.map { it.javaClass })
        assertEquals(listOf(false, true), fragments.map { it.isHidden })
        assertTrue(ConsentState.instance.showing.value!!)

        // Back from a pushed page returns to the ConsentFragment root, not to the hidden
        // ConsentInfoFragment, and the next Back finishes rather than showing the second root.
        activity.fragNavController.pushFragment(Fragment())
        activity.onBackPressed()
        assertTrue(activity.fragNavController.currentFrag is ConsentFragment)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)

        controller.pause().stop().destroy()
        assertFalse(ConsentState.instance.showing.value!!)
    }
}
