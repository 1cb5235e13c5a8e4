package databinding

import android.view.View

/** Binding of `activity_product_search`; the screen reads nothing from it. */
class ActivityProductSearchBinding(root: View) : PlainBinding(root) {
}
