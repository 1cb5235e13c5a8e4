/*
 * Checks the review-list screen, whose root is a ReviewListFragment. Back pops one pushed page and
 * then finishes at the root. After recreation, the FragNavController restores both the root and
 * the pushed page, with the pushed one shown.
 */
package com.dorritor.ja.catalogue.view.mobile.reviewlist

import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import review.ReviewListFragment

@RunWith(RobolectricTestRunner::class)
class ReviewListActivityTest {
    /**
     * Covered pages stay added but hidden, so the visible page is the one unhidden fragment.
     * single fails if none or more than one is shown.
     */
    private fun ReviewListActivity.shown() = supportFragmentManager.fragments.single { !it.isHidden }

    @Test
    fun showsTheReviewsAndBackPopsOneUntilTheRoot() {
        val activity = Robolectric.buildActivity(ReviewListActivity::class.java).setup().get()
        assertTrue(activity.shown() is ReviewListFragment)

        activity.fragNavController.pushFragment(Fragment())
        activity.onBackPressed()
        assertTrue(activity.shown() is ReviewListFragment)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun keepsAPushedFragmentAcrossRecreation() {
        val controller = Robolectric.buildActivity(ReviewListActivity::class.java).setup()
        controller.get().fragNavController.pushFragment(Fragment())
        controller.recreate()

        val activity = controller.get()
        assertEquals(listOf(ReviewListFragment::class.java, Fragment::class.java), activity.fragNavController.currentStack!!.map { it.javaClass })
        assertEquals(Fragment::class.java, activity.shown().javaClass)
        // Back after recreation still pops to the restored root, so the rebuilt stack works and is
        // not only drawn.
        activity.onBackPressed()
        assertTrue(activity.shown() is ReviewListFragment)
    }
}
