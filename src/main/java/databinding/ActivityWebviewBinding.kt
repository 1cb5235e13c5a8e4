package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dorritor.`in`.catalogue.R

/** Binding of `activity_webview`: the container the web page is added to. */
class ActivityWebviewBinding(root: View) : ViewDataBinding(null, root, 0) {
    val container = root.findViewById<View>(R.id.container)!!

    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
