/*
 * newInstance packs the title and the optional registration flag into the arguments, and the view
 * is a bare TextView showing that title.
 */
package dp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The login page: shows its title, and keeps whether it registers an account (null where not said). */
class LoginFragment : Fragment() {

    /**
     * requireArguments throws IllegalStateException when the fragment was created without
     * arguments, as it is when newInstance is bypassed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply { text = requireArguments().getString("title") }

    companion object {
        fun newInstance(isAccountRegistration: Boolean?, title: String) = LoginFragment().apply {
            arguments = Bundle().apply {
                // putSerializable stores a boxed Boolean, so a null flag stays distinguishable
                // from false.
                putSerializable("is_account_registration", isAccountRegistration)
                putString("title", title)
            }
        }
    }
}
