/*
 * A bank input form whose state lives and dies with this fragment instance.
 */
package bank

import androidx.fragment.app.Fragment
import common.RegistrationFormViewModel

/** The bank account input form. */
class BankInputFormFragment : Fragment() {
    val viewModel = RegistrationFormViewModel()
}
