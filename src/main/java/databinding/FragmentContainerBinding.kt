package databinding

import android.view.View

/** Binding of `activity_fragment_container`; the screen reads nothing from it. */
class FragmentContainerBinding(root: View) : PlainBinding(root) {
}
