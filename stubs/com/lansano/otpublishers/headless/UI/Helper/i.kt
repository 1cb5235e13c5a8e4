// Stand-in for the consent SDK's TV UI helper (the SDK is not served here): colours, focus styling and
// the key that activates a view.
package com.lansano.otpublishers.headless.UI.Helper

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.KeyEvent
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.lansano.otpublishers.headless.cmp.ui.datamodels.FocusColors

object i {
    /** [color] as Color.parseColor takes it: with its leading '#'. */
    fun l(color: String): String = if (color.startsWith("#")) color else "#$color"

    /** Tints the status text's icons with [color]. */
    fun d(view: TextView, color: String) {
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(Color.parseColor(color)))
    }

    /**
     * 21 (KEYCODE_DPAD_LEFT's value, which the TV screens compare against) when the key activates the
     * focused view: the centre or enter key going down. 0 for every other key.
     */
    fun a(keyCode: Int, event: KeyEvent): Int =
        if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0 &&
            (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
        ) 21 else 0

    /** A focused button is filled with [colors].i under text in [colors].j, an unfocused one clear with text in i. */
    fun n(hasFocus: Boolean, button: Button?, colors: FocusColors) {
        button?.setBackgroundColor(if (hasFocus) Color.parseColor(colors.i) else Color.TRANSPARENT)
        button?.setTextColor(Color.parseColor(if (hasFocus) colors.j else colors.i))
    }

    /** A focused image button is filled with [colors].i and tinted j, an unfocused one clear and tinted [color]. */
    fun k(hasFocus: Boolean, colors: FocusColors, button: ImageButton, color: String) {
        button.setBackgroundColor(if (hasFocus) Color.parseColor(colors.i) else Color.TRANSPARENT)
        ImageViewCompat.setImageTintList(
            button, ColorStateList.valueOf(Color.parseColor(if (hasFocus) colors.j else color))
        )
    }
}
