/*
 * Checks the web-login screen, whose root LoginFragment reads Log in and has no registration
 * argument. Back from a deeper page returns straight to the root. A nested FragNavController
 * inside a ProductParentFragment shows that popProductChildFragment empties the child stack before
 * it pops the activity stack.
 */
package com.dorritor.ja.catalogue.view.mobile.login

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorritor.`in`.catalogue.R
import com.ncapdevi.fragnav.FragNavController
import dp.LoginFragment
import fo.ProductParentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewWebLoginActivityTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(NewWebLoginActivity::class.java).setup().get()
    private val root = activity.fragNavController.currentFrag as LoginFragment

    @Test
    fun showsTheLoginPageAndBackPopsToTheRoot() {
        assertEquals("Log in", (root.requireView() as TextView).text)
        assertNull(root.requireArguments().getSerializable("is_account_registration"))
        assertTrue(activity.fragNavController.defaultTransactionOptions!!.popEnabled)

        activity.fragNavController.pushFragment(Fragment())
        activity.fragNavController.pushFragment(Fragment())
        activity.onBackPressed()
        assertEquals(root, activity.supportFragmentManager.fragments.single())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun popProductChildFragmentPopsTheChildStackThenTheActivityStack() {
        val product = ProductParentFragment()
        activity.fragNavController.pushFragment(Fragment())
        activity.fragNavController.pushFragment(product)
        // Built by hand on the product's child fragment manager with one root and then pushed
        // twice, so the child stack holds three pages.
        val child = FragNavController(product.childFragmentManager, R.id.product_child_container).apply {
            rootFragments = listOf(Fragment())
            initialize()
        }
        product.childFragNavController = child
        child.pushFragment(Fragment())
        child.pushFragment(Fragment())

        // One call takes the child stack back to its root even though two pages were pushed, while
        // the product page stays on top of the activity stack.
        activity.popProductChildFragment()
        assertTrue(child.isRootFragment)
        assertEquals(product, activity.fragNavController.currentFrag)

        // With the child already at its root, the next call pops the activity stack straight to
        // the login root, past the plain pushed fragment, without finishing.
        activity.popProductChildFragment()
        assertEquals(root, activity.supportFragmentManager.fragments.single())
        assertFalse(activity.isFinishing)
    }
}
