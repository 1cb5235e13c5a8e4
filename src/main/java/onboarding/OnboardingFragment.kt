package onboarding

import androidx.fragment.app.Fragment

/** The payment onboarding page. */
class OnboardingFragment : Fragment()
