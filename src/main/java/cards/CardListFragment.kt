package cards

import androidx.fragment.app.Fragment

/** The list of the member's payment cards. */
class CardListFragment : Fragment()
