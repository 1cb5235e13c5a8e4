package payment

import analytics.FirebaseAnalyticsManager
import android.app.Dialog
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import java.util.Optional
import javax.inject.Inject

/**
 * What the payment screens and services share: the payment repository, the flow's view model, the
 * progress dialog of the screen it was injected into (none outside a screen) and event logging.
 */
class PaymentHelper @Inject constructor(
    val repository: PaymentRepository,
    val viewModel: PaymentViewModel,
    private val analytics: FirebaseAnalyticsManager,
    private val activity: Optional<AppCompatActivity>,
) {
    val progressDialog: Dialog? by lazy {
        activity.map { Dialog(it).apply { setContentView(ProgressBar(it)) } }.orElse(null)
    }

    fun logEvent(name: String) = analytics.logEvent(name)
}
