/*
 * Finds the cart's fragment container at construction; the !! throws if the layout lacks it.
 */
package ij

import android.view.View
import databinding.PlainBinding
import com.dorritor.`in`.catalogue.R

/** Binding of `activity_cart`: the container of the cart's fragment stack. */
class ActivityCartBinding(root: View) : PlainBinding(root) {
    val fragmentContainer = root.findViewById<View>(R.id.fragment_container)!!
}
