package fo

import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.FragNavController

/** A product screen that keeps its own stack of fragments; back on its host pops that stack first. */
open class ProductParentFragment : Fragment() {
    var childFragNavController: FragNavController? = null
}
