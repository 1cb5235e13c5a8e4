package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dorritor.`in`.catalogue.R

/** Binding of `activity_personalized_store`: the container of the store's fragment stack. */
class ActivityPersonalizedStoreBinding(root: View) : ViewDataBinding(null, root, 0) {
    val fragmentContainer = root.findViewById<View>(R.id.fragment_container)!!

    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
