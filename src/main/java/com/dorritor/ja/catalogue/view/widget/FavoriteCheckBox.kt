/*
 * Checkbox for a favorite state that can be forced off. The static helper, callable from Java
 * through @JvmStatic, sets a private flag. While that flag is set, the box is unchecked each time
 * it attaches to a window.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * A checkbox for a product's favorite state.
 * When BFF version 2 is set, isChecked always returns false.
 */
class FavoriteCheckBox(
    context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs, 0) {

    private var isBffVersion2 = false

    private fun setIsBffVersion2(isBffVersion2: Boolean) {
        this.isBffVersion2 = isBffVersion2
    }

    override fun isChecked(): Boolean {
        return if (isBffVersion2) {
            false
        } else {
            super.isChecked()
        }
    }

    /**
     * Always reports clickable, whatever the clickable attribute or setter was given.
     */
    override fun isClickable(): Boolean {
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isBffVersion2) {
            setChecked(false)
        }
    }

    companion object {

        @JvmStatic
        fun applyBffVersion2ToView(view: FavoriteCheckBox, isBffVersion2: Boolean) {
            view.setIsBffVersion2(isBffVersion2)
        }
    }

}
