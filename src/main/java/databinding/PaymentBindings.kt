/*
 * These bindings are for payment screens whose views nothing reads, so each only wraps its root
 * through PlainBinding.
 */
package databinding

import android.view.View

class LibPaymentActivityDpayRegistrationBinding(root: View) : PlainBinding(root)
class LibPaymentActivityBankRegistrationBinding(root: View) : PlainBinding(root)
class LibPaymentActivityCardRegistrationBinding(root: View) : PlainBinding(root)
class CardListBinding(root: View) : PlainBinding(root)
class OnboardingBinding(root: View) : PlainBinding(root)
