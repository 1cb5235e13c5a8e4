/*
 * Shows a BiometricPrompt over the fragment that accepts a weak biometric or the device PIN,
 * pattern or password, and runs onSuccess only when authentication succeeds.
 */
package dialog

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorritor.`in`.catalogue.R

/** Asks the user to unlock with a biometric or the device's screen lock. */
object BiometricAuthHelper {
    fun authenticate(fragment: Fragment, onSuccess: () -> Unit) {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            // Only success is handled; errors, cancellation and failed attempts never call
            // onSuccess.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()
        }
        // The main executor delivers the callback on the main thread. No negative button is set,
        // which BiometricPrompt permits because DEVICE_CREDENTIAL is among the allowed
        // authenticators.
        BiometricPrompt(fragment, ContextCompat.getMainExecutor(fragment.requireContext()), callback).authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(fragment.getString(R.string.text_uqpay_unlock_title))
                .setAllowedAuthenticators(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
                .build()
        )
    }
}
