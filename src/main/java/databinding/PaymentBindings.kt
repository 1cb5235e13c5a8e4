package databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** Binding of a layout without variables: the payment screens only set it as their content. */
abstract class PlainBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class LibPaymentActivityDpayRegistrationBinding(root: View) : PlainBinding(root)
class LibPaymentActivityBankRegistrationBinding(root: View) : PlainBinding(root)
class LibPaymentActivityCardRegistrationBinding(root: View) : PlainBinding(root)
class CardListBinding(root: View) : PlainBinding(root)
class OnboardingBinding(root: View) : PlainBinding(root)
