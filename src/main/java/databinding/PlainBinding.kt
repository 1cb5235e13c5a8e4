/*
 * Gives hand-written bindings a ViewDataBinding base whose binding hooks do nothing: no variable
 * is accepted, nothing is ever pending, and field changes never cause rebinding.
 */
package databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** A hand-written binding without variables: it only finds its views (there is no binding compiler in this build). */
abstract class PlainBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
