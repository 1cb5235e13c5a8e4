package review

import androidx.fragment.app.Fragment

/** The review list, root of ReviewListActivity's stack; it is handed nothing. */
class ReviewListFragment : Fragment()
