/*
 * On first creation, places the bank input form in the container that its PaymentRegistrationHost
 * activity names.
 */
package bank

import android.os.Bundle
import androidx.fragment.app.Fragment
import host.PaymentRegistrationHost

/** The bank account registration: it opens the input form in its screen's container. */
class BankRegistrationFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore, the fragment manager brings the form back itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            parentFragmentManager.beginTransaction()
                .add((requireActivity() as PaymentRegistrationHost).containerId, BankInputFormFragment(), "BankInputForm")
                .commit()
        }
    }
}
