package databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** Binding of `activity_product_search`; the screen reads nothing from it. */
class ActivityProductSearchBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
