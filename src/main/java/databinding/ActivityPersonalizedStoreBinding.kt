/*
 * Finds the fragment container once, at construction; the !! throws if the inflated layout lacks
 * it.
 */
package databinding

import android.view.View
import com.dorritor.`in`.catalogue.R

/** Binding of `activity_personalized_store`: the container of the store's fragment stack. */
class ActivityPersonalizedStoreBinding(root: View) : PlainBinding(root) {
    val fragmentContainer = root.findViewById<View>(R.id.fragment_container)!!
}
