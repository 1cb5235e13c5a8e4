/*
 * Checks that the layout manager scrolls vertically by default and that clearing
 * isVerticalScrollEnabled makes canScrollVertically() return false.
 */
package com.quamenix.uqpay.screens.cardlist

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomLinearLayoutManagerTest {

    @Test
    fun verticalScrollingStopsWhenDisabled() {
        val manager = CustomLinearLayoutManager(RuntimeEnvironment.getApplication())
        assertTrue(manager.canScrollVertically())
        manager.isVerticalScrollEnabled = false
        assertFalse(manager.canScrollVertically())
    }
}
