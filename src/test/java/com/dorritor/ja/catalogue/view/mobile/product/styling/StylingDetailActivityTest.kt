/*
 * Checks that the styling-detail screen, started with no extras, opens with an empty label and the
 * BOOK styling type.
 */
package com.dorritor.ja.catalogue.view.mobile.product.styling

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import styling.StylingType

@RunWith(RobolectricTestRunner::class)
class StylingDetailActivityTest {
    @Test
    fun opensWithAnEmptyLabelAndBook() {
        val activity = Robolectric.buildActivity(StylingDetailActivity::class.java).setup().get()
        assertEquals("", activity.label)
        assertEquals(StylingType.BOOK, activity.stylingType)
    }
}
