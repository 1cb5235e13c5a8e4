/*
 * Lays out a row of small image chips, one per URL in chipList, during the first layout pass only.
 * It adds as many chips as fit the width and adds an end-aligned plus icon when a chip is cut off.
 * Chip size, margin, plus icon and image request size are all chosen from the width at that pass.
 * Each chip is placed after the previous one by view id, so ids run from 1 upward in list order.
 * Because needsLayout is cleared after that pass, chipList must be set before the first layout.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dorritor.`in`.catalogue.R
import kotlin.math.roundToInt
import util.ImageRequestSize
import util.loadImage
import util.setDrawableResource
import util.setStartMargin
import util.toPx
import util.toPxFloat
import util.visible

class AutoFitChipImagesView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    /**
     * Image URLs for the chips; null is read as an empty list.
     */
    var chipList: List<String>? = emptyList()

    private var width: Int = 0
    private var chipSize: Int = 0
    private var chipMargin: Int = 0
    private var plusSize: Int = 0
    private var plusIconRes: Int = 0

    private var needsLayout = true
    /**
     * Assigned in onLayout before any chip is created; createChipView reads it outside edit mode,
     * so it must not run earlier.
     */
    private lateinit var requestSize: ImageRequestSize

    init {
        // In edit mode, three 16-size chips showing a fixed drawable are added at construction.
        if (isInEditMode) {
            addView(createChipView(0, 16, 6, context = context, url = ""))
            addView(createChipView(1, 16, 6, context = context, url = ""))
            addView(createChipView(2, 16, 6, context = context, url = ""))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (needsLayout) {
            // Falls back to the layout bounds when the measured width is 0.
            width = if (measuredWidth == 0) r - l else measuredWidth
            // Widths below 125.toPx() get 10-size chips with a 4 margin; wider views get 16-size
            // chips with a 6 margin.
            if (width < 125.toPx()) {
                requestSize = ImageRequestSize.CERTONA_SMALL
                chipSize = 10
                chipMargin = 4
                plusSize = 10
                plusIconRes = R.drawable.ic_plus_small
            } else {
                requestSize = ImageRequestSize.CERTONA_BIG
                chipSize = 16
                chipMargin = 6
                plusSize = 16
                plusIconRes = R.drawable.ic_plus_big
            }
            // Converts the pixel width to dp with the system density, so limit is in the same
            // units as the chip sizes; 720 px at density 3 gives 240.
            var limit = Resources.getSystem().displayMetrics.let { width.toFloat() / it.density }.toInt()
            // Stops at the first chip that does not fit
            run loop@{
                chipListOrEmpty().forEachIndexed { index, url ->
                    val scaledSizeAndMargin = chipSize + chipMargin
                    // A chip is added only while room for two slots remains, which keeps one slot
                    // free. With big chips at 22 per slot, a limit of 100 drops to 78, 56 and then
                    // 34, so three chips are added and the fourth stops.
                    if (limit >= scaledSizeAndMargin * 2) {
                        limit -= scaledSizeAndMargin
                        addView(
                            createChipView(
                                index = index,
                                size = chipSize,
                                margin = chipMargin,
                                context = context,
                                url = url
                            )
                        )
                    } else if (index != chipListOrEmpty().lastIndex) {
                        // If the remainder cannot hold the plus icon, the last added chip, if any,
                        // is removed to make room.
                        if (limit < plusSize && index > 0) {
                            removeViewAt(index - 1)
                        }
                        // Reached only when a chip other than the last one fails to fit; if the
                        // last chip fails, the row ends with no plus icon.
                        ImageView(context).apply {
                            layoutParams = RelativeLayout.LayoutParams(
                                plusSize.toPxFloat().roundToInt(),
                                plusSize.toPxFloat().roundToInt()
                            ).apply {
                                // Pinned to the parent's end rather than placed after the chips,
                                // so it stays at the right edge.
                                addRule(ALIGN_PARENT_END)
                            }
                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                            setImageDrawable(context.resources.getDrawable(plusIconRes, null))
                            visible()
                            addView(this)
                        }
                        // Returns from the run block, which ends forEachIndexed early.
                        return@loop
                    } else {
                        return@loop
                    }
                }
            }
            needsLayout = false
        }
    }

    private fun chipListOrEmpty(): List<String> = chipList ?: emptyList()

    /**
     * Chip n gets id n+1 and an END_OF rule pointing at id n, the previous chip; the first chip
     * gets a START_OF rule with no anchor.
     */
    fun createChipView(index: Int, size: Int, margin: Int, context: Context, url: String): ImageView {
        return ImageView(context).apply {
            id = index + 1
            layoutParams = RelativeLayout.LayoutParams(size.toPxFloat().roundToInt(), size.toPxFloat().roundToInt()).apply {
                if (index > 0) addRule(END_OF, index) else addRule(START_OF)
            }
            setStartMargin(margin.toPx())
            if (isInEditMode) {
                setDrawableResource(R.drawable.bg_back_in_stock)
            } else {
                loadImage(url, requestSize = requestSize, placeholderResId = R.drawable.placeholder_grey_rectangle)
            }
            // The 1 px padding over the outline color background shows as a thin border around the
            // image.
            setPadding(1, 1, 1, 1)
            setBackgroundResource(R.color.border_interactive_outline)
        }
    }
}
