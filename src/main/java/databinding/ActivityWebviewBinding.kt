/*
 * Looks the container up at construction and throws if the layout lacks it.
 */
package databinding

import android.view.View
import com.dorritor.`in`.catalogue.R

/** Binding of `activity_webview`: the container the web page is added to. */
class ActivityWebviewBinding(root: View) : PlainBinding(root) {
    val container = root.findViewById<View>(R.id.container)!!
}
