/*
 * Checks that CartActivity starts with CartFragment as its only fragment, in fragment_container,
 * and can inject dependencies. It also checks that Up finishes the screen even while a second page
 * is pushed on the screen's stack.
 */
package com.dorritor.ja.catalogue.view.mobile.cart

import androidx.fragment.app.Fragment
import com.dorritor.`in`.catalogue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class CartActivityTest {
    @Test
    fun showsTheCartAndUpLeavesLikeBack() {
        val activity = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        val root = activity.supportFragmentManager.fragments.single()
        assertTrue(root is CartFragment)
        assertEquals(R.id.fragment_container, root.id)
        assertNotNull(activity.androidInjector())

        // The pushed page shows that Up leaves the screen instead of popping back to the cart.
        activity.fragNavController.pushFragment(Fragment())
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(activity.isFinishing)
    }
}
