/*
 * Returns the binding for a layout id, given its single root view. The when lists each data-bound
 * layout once and answers null for any other id. The multi-view overload, the tag lookup and the
 * BR name lookup answer null or 0 for every input, so only single-root layouts reached by id get
 * bindings.
 */
package androidx.databinding

import android.view.View
import bindings.ActivityDeepLinkBinding
import com.dorritor.`in`.catalogue.R
import ij.ActivityCartBinding
import databinding.ActivityPersonalizedStoreBinding
import databinding.ActivityProductSearchBinding
import databinding.ActivityReviewListBinding
import databinding.CardListBinding
import databinding.LibPaymentActivityBankRegistrationBinding
import databinding.LibPaymentActivityCardRegistrationBinding
import databinding.LibPaymentActivityDpayRegistrationBinding
import databinding.OnboardingBinding
import databinding.ActivityWebviewBinding
import databinding.FragmentContainerBinding
import databinding.PaymentCardBinding
import databinding.StartupBinding
import ij.NewOnboardingBinding

/** Maps each data-bound layout to its hand-written binding (there is no binding compiler in this build). */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.activity_startup -> StartupBinding(view)
            R.layout.activity_review_list -> ActivityReviewListBinding(view)
            R.layout.lib_payment_activity_dpay_registration -> LibPaymentActivityDpayRegistrationBinding(view)
            R.layout.lib_payment_activity_bank_registration -> LibPaymentActivityBankRegistrationBinding(view)
            R.layout.lib_payment_activity_card_registration -> LibPaymentActivityCardRegistrationBinding(view)
            R.layout.lib_payment_activity_card_list -> CardListBinding(view)
            // The payment onboarding layout maps to the imported databinding.OnboardingBinding.
            // The next layout spells out ij.OnboardingBinding because both classes share a simple
            // name.
            R.layout.lib_payment_activity_onboarding -> OnboardingBinding(view)
            R.layout.activity_new_onboarding -> NewOnboardingBinding(view)
            R.layout.activity_onboarding -> ij.OnboardingBinding(view)
            R.layout.activity_cart -> ActivityCartBinding(view)
            R.layout.activity_personalized_store -> ActivityPersonalizedStoreBinding(view)
            R.layout.activity_product_search -> ActivityProductSearchBinding(view)
            R.layout.activity_deep_link -> ActivityDeepLinkBinding(view)
            R.layout.activity_fragment_container -> FragmentContainerBinding(view)
            R.layout.activity_webview -> ActivityWebviewBinding(view)
            // A new data-bound layout needs its own branch here, since an id without one gets
            // null.
            R.layout.payment_card -> PaymentCardBinding(view)
            else -> null
        }
    /**
     * Layouts whose root expands to several views get no binding from this mapper.
     */
    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null
    /**
     * Every tag maps to 0, so a lookup by a view's tag finds no layout here.
     */
    override fun getLayoutId(tag: String?): Int = 0
    override fun convertBrIdToString(localId: Int): String? = null
}
