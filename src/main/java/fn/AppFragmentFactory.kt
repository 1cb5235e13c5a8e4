package fn

import androidx.fragment.app.FragmentFactory
import javax.inject.Inject

/** The app's fragment factory: every fragment it knows has a no-argument constructor. */
class AppFragmentFactory @Inject constructor() : FragmentFactory()
