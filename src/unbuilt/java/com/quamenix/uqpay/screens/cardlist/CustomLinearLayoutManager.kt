package com.quamenix.uqpay.screens.cardlist

import androidx.recyclerview.widget.LinearLayoutManager

internal class CustomLinearLayoutManager :
    LinearLayoutManager(LinearLayoutManager.VERTICAL) {
    var isVerticalScrollEnabled = true
    /**
     * Returns false whenever isVerticalScrollEnabled is false, otherwise defers to the superclass.
     */
    override fun p(): Boolean {
        return isVerticalScrollEnabled &&
            super.p()
    }
}
