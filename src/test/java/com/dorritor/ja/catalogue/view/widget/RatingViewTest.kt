/*
 * Checks three static setters of the rating widget against its inflated children: the star rating
 * floors to the nearest half star, the count text caps above 999 and also for a value that is not
 * a plain number, and a zero single-star value prints "0" while the bar is hidden.
 */
package com.dorritor.ja.catalogue.view.widget

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.dorritor.`in`.catalogue.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RatingViewTest {
    /**
     * Built with a null attribute set; JUnit makes a new instance per test, so each test gets a
     * fresh view.
     */
    private val view = RatingView(RuntimeEnvironment.getApplication(), null)
    private val bar = view.findViewById<RatingBar>(R.id.ratingBar)!!
    private val count = view.findViewById<TextView>(R.id.ratingsCountText)!!

    @Test
    fun ratingRoundsDownToAHalfStar() {
        RatingView.setRating(view, 3.7f)
        assertEquals(3.5f, bar.rating)
        RatingView.setRating(view, 3.4f)
        assertEquals(3.0f, bar.rating)
    }

    @Test
    fun countsAboveNineHundredNinetyNineShowAsCapped() {
        RatingView.setRatingsCount(view, "1200")
        assertEquals("(999+)", count.text.toString())
        RatingView.setRatingsCount(view, "12")
        assertEquals("(12)", count.text.toString())
        RatingView.setRatingsCount(view, "50+")
        assertEquals("(999+)", count.text.toString())
    }

    @Test
    fun singleStarTextShowsZeroPlainlyAndHidesTheBar() {
        RatingView.setSingleStarText(view, 0f)
        assertEquals("0", view.findViewById<TextView>(R.id.singleStarReview)!!.text.toString())
        assertEquals(View.GONE, bar.visibility)
    }
}
