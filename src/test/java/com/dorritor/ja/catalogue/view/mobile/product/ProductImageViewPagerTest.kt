/*
 * Checks the pagingEnabled switch of ProductImageViewPager. With a three-page adapter, the pager
 * consumes a down touch while paging is on. Once paging is off, the same event is neither
 * intercepted nor consumed, so Android's dispatch leaves the touch to other views.
 */
package com.dorritor.ja.catalogue.view.mobile.product

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductImageViewPagerTest {

    @Test
    fun withPagingOffTouchesAreNeitherInterceptedNorHandled() {
        val pager = ProductImageViewPager(RuntimeEnvironment.getApplication(), null)
        // The adapter adds one plain view per page and matches pages by identity, which is just
        // enough to give the pager three items.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(container.context).also { container.addView(it) }
        }
        val down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        assertTrue(pager.onTouchEvent(down))

        pager.pagingEnabled = false
        assertFalse(pager.onInterceptTouchEvent(down))
        assertFalse(pager.onTouchEvent(down))
    }
}
