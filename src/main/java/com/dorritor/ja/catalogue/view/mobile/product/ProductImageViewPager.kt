/*
 * A ViewPager that catches IllegalArgumentException from its hover and touch handling and reports
 * the event as not handled instead of crashing. It also has a switch that turns paging off.
 */
package com.dorritor.ja.catalogue.view.mobile.product

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 *  タッチ処理中にViewPagerが投げるIllegalArgumentExceptionを無視する為カスタム
 */
class ProductImageViewPager(context: Context, attr: AttributeSet?) : ViewPager(context, attr) {
    /**
     * When false, both touch overrides return false without running the ViewPager logic, so swipes
     * are neither intercepted nor paged; hover events are unaffected.
     */
    var pagingEnabled: Boolean = true

    override fun onInterceptHoverEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptHoverEvent(ev)
        } catch (ex: IllegalArgumentException) {
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            // && short-circuits, so with paging off, super is never reached and cannot throw.
            pagingEnabled && super.onInterceptTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            pagingEnabled && super.onTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            false
        }
    }

}
