/*
 * A credit card form whose state lives with this fragment instance.
 */
package card

import androidx.fragment.app.Fragment
import common.RegistrationFormViewModel

/** The credit card registration form. */
class CardRegistrationFragment : Fragment() {
    val viewModel = RegistrationFormViewModel()
}
