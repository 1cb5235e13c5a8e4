/*
 * Each time insets are dispatched, the view's whole padding is replaced with the system bar
 * insets, so padding set elsewhere is overwritten; the insets are returned unconsumed for the
 * children.
 */
package lj

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads [view] by the system bars, so that its content is drawn clear of them. */
fun applyWindowInsets(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}
