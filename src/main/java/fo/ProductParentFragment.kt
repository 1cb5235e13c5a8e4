/*
 * The view is only an empty FrameLayout carrying the product_child_container id, so a nested stack
 * has a place to put its fragments.
 */
package fo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dorritor.`in`.catalogue.R
import com.ncapdevi.fragnav.FragNavController

/** A product page that can hold a stack of its own, kept in its view, the `product_child_container`. */
class ProductParentFragment : Fragment() {

    /**
     * Null until something outside assigns it; this fragment never creates a controller.
     */
    var childFragNavController: FragNavController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FrameLayout(inflater.context).apply { id = R.id.product_child_container }
}
