/*
 * Checks the native-login screen. Back goes to registered OnBackPressedCallbacks before the
 * screen's own stack, the Up item pops back to the NativeLoginFragment root, and Back at the root
 * finishes.
 */
package com.dorritor.ja.catalogue.view.mobile.nativelogin

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class NativeLoginActivityTest {
    @Test
    fun showsTheLoginAndBackGoesToCallbacksThenPopsUntilTheRoot() {
        val activity = Robolectric.buildActivity(NativeLoginActivity::class.java).setup().get()
        // Covered pages stay added but hidden, so the page on screen is the single unhidden
        // fragment. single fails if none or several are visible.
        val shown = { activity.supportFragmentManager.fragments.single { !it.isHidden } }
        assertTrue(shown() is NativeLoginFragment)

        val pushed = Fragment()
        activity.fragNavController.pushFragment(pushed)
        var handled = 0
        // The callback disables itself after one use, so it consumes the first Back and the pushed
        // page stays shown.
        val callback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { handled++; isEnabled = false } }
        activity.onBackPressedDispatcher.addCallback(callback)
        activity.onBackPressed()
        assertEquals(1, handled)
        assertEquals(pushed, shown())

        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(shown() is NativeLoginFragment)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
