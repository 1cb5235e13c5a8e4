package payment

import android.content.SharedPreferences
import javax.inject.Inject

/** What the payment screens keep on the device. */
class LocalPaymentData @Inject constructor(val sharedPreferences: SharedPreferences)
