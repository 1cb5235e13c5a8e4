package androidx.databinding

import android.view.View
import com.dorritor.`in`.catalogue.R
import databinding.ActivityReviewListBinding
import databinding.ActivityWebviewBinding
import databinding.FragmentContainerBinding
import databinding.StartupBinding

/** Maps each data-bound layout to its hand-written binding (there is no binding compiler in this build). */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.activity_startup -> StartupBinding(view)
            R.layout.activity_review_list -> ActivityReviewListBinding(view)
            R.layout.activity_fragment_container -> FragmentContainerBinding(view)
            R.layout.activity_webview -> ActivityWebviewBinding(view)
            else -> null
        }
    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null
    override fun getLayoutId(tag: String?): Int = 0
    override fun convertBrIdToString(localId: Int): String? = null
}
