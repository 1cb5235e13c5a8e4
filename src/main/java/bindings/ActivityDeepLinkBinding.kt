/*
 * Wraps activity_deep_link's root view and finds its container once.
 */
package bindings

import android.view.View
import databinding.PlainBinding
import com.dorritor.`in`.catalogue.R

/** Binding of `activity_deep_link`: the [container] of the screen's fragment stack. */
class ActivityDeepLinkBinding(root: View) : PlainBinding(root) {
    /**
     * The !! throws at construction if the layout has no view with the id container.
     */
    val container = root.findViewById<View>(R.id.container)!!
}
