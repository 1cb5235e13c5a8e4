package ij

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dorritor.`in`.catalogue.R

/** Binding of `activity_cart`: the container of the cart's fragment stack. */
class ActivityCartBinding(root: View) : ViewDataBinding(null, root, 0) {
    val fragmentContainer = root.findViewById<View>(R.id.fragment_container)!!

    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
