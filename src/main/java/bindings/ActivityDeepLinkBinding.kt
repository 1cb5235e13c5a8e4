package bindings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dorritor.`in`.catalogue.R

/** Binding of `activity_deep_link`: the [container] of the screen's fragment stack. */
class ActivityDeepLinkBinding(root: View) : ViewDataBinding(null, root, 0) {
    val container = root.findViewById<View>(R.id.container)!!

    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
