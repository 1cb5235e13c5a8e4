/*
 * Builds the pay card's one-message dialogs. Each subclass only picks a string resource, and the
 * base class shows that message in an AlertDialog with a single OK button.
 */
package paycard

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.dorritor.`in`.catalogue.R

/** A pay card dialog that tells one thing and closes on OK. */
open class PayCardMessageDialog(@StringRes private val message: Int) : DialogFragment() {
    /**
     * The OK button has no listener: the positive button of an AlertDialog dismisses the dialog by
     * itself, and nothing else happens.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).create()
}

/**
 * The subclasses keep no-argument constructors, which the fragment manager needs to recreate a
 * dialog. The message is fixed by the class rather than carried in arguments.
 */
class ChangeDeviceDialog : PayCardMessageDialog(R.string.text_uqpay_change_device_message)

class ExpiredDeviceDialog : PayCardMessageDialog(R.string.text_uqpay_expired_device_message)

class PaymentUnavailableDialog : PayCardMessageDialog(R.string.text_uqpay_payment_unavailable_message)

class UqpayMaintenanceDialogFragment : PayCardMessageDialog(R.string.text_uqpay_maintenance_message)

class UqpayRestrictedDialog : PayCardMessageDialog(R.string.text_uqpay_restricted_message)

class CouponOfferDialog : PayCardMessageDialog(R.string.text_uqpay_coupon_offer_message)
