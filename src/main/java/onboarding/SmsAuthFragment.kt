package onboarding

import androidx.fragment.app.Fragment

/** The SMS authentication step of the payment flow. */
class SmsAuthFragment : Fragment()
