package databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** Binding of `activity_fragment_container`; the screen reads nothing from it. */
class FragmentContainerBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
