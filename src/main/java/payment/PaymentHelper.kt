/*
 * Bundles what payment screens share: the repository, the flow's shared view model, an analytics
 * tracker, and an optional activity from which a progress dialog is built.
 */
package payment

import analytics.FirebaseAnalyticsManager
import android.app.Dialog
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import java.util.Optional
import javax.inject.Inject

/**
 * What the payment screens and services share: the payment repository, the flow's view model, the
 * progress dialog of the screen it was injected into (none outside a screen) and event, screen and dialog
 * tracking.
 */
class PaymentHelper @Inject constructor(
    val repository: PaymentRepository,
    val viewModel: PaymentViewModel,
    val tracker: FirebaseAnalyticsManager,
    private val activity: Optional<AppCompatActivity>,
) {
    /**
     * Built on first read only. Without an activity it is null and no Dialog is ever created.
     */
    val progressDialog: Dialog? by lazy {
        activity.map { Dialog(it).apply { setContentView(ProgressBar(it)) } }.orElse(null)
    }

    fun logEvent(name: String) = tracker.logEvent(name)

    /**
     * Screens and dialogs share one screen-view call and are told apart by the second argument.
     */
    fun sendScreenView(screenName: String) = tracker.sendScreenView(screenName, "payment")

    fun sendDialogView(dialogName: String) = tracker.sendScreenView(dialogName, "payment_dialog")
}
