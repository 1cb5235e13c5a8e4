/*
 * Shows current and total page numbers for a ViewPager whose positions wrap, reporting count minus
 * two as the total. setViewPager writes both numbers, then registers a listener only on the first
 * successful call; later calls just refresh the texts.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import ij.LayoutPageTabBinding

class InfinitePagerTabLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val binding = LayoutPageTabBinding.inflate(LayoutInflater.from(context), this, true)

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    fun setViewPager(viewPager: ViewPager) {
        val adapter = viewPager.adapter ?: return
        // With fewer than two items nothing is shown, which also avoids a negative total.
        if (adapter.count < 2) return

        binding.pageCount.text = (adapter.count - 2).toString()
        // The starting number is the raw currentItem, without the wrap mapping applied on later
        // selections.
        binding.currentPage.text = viewPager.currentItem.toString()

        // Keeps listeners from stacking; the registered listener keeps using the adapter captured
        // on that first call.
        if (pageChangeListener != null) return

        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                var calcPosition = position
                when {
                    // With count 7 the total is 5: position 6 shows 1, position 0 shows 5, and 1
                    // to 5 show unchanged.
                    adapter.count - 2 < calcPosition -> {
                        // 最大値を超えた場合は先頭ページとして扱う
                        calcPosition = 1
                    }
                    calcPosition == 0 -> {
                        // 0ページ目は最終ページとして扱うのでカウント値を丸める
                        calcPosition = adapter.count - 2
                    }
                }
                binding.currentPage.text = calcPosition.toString()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        viewPager.addOnPageChangeListener(pageChangeListener)

        this.pageChangeListener = pageChangeListener
    }
}
