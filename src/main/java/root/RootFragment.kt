package root

import androidx.fragment.app.Fragment

/** The blank root of a stack whose pages are pushed on top of it. */
class RootFragment : Fragment()
