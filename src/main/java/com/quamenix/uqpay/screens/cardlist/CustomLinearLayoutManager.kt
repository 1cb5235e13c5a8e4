/*
 * Vertical, non-reversed list layout whose vertical scrolling can be turned off at runtime by
 * clearing isVerticalScrollEnabled.
 */
package com.quamenix.uqpay.screens.cardlist

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

internal class CustomLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
    var isVerticalScrollEnabled = true
    override fun canScrollVertically(): Boolean {
        return isVerticalScrollEnabled &&
            super.canScrollVertically()
    }
}
