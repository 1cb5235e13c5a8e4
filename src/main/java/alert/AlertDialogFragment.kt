/*
 * Shows a platform AlertDialog built from the string ids in its arguments. Each button press and
 * every dismissal is reported as an empty fragment result, so only the key carries meaning.
 */
package alert

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * An alert whose `title`, `message`, `positive_label` and optional `negative_label` arguments are string
 * ids. Its buttons and its dismissal set the `positive_listener`, `negative_listener` and
 * `dismiss_listener` results on the fragment manager that shows it.
 */
class AlertDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing title, message or positive_label key reads as 0, which is no valid string id,
        // so callers must set all three.
        val arguments = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(arguments.getInt("title"))
            .setMessage(arguments.getInt("message"))
            .setPositiveButton(arguments.getInt("positive_label")) { _, _ -> result("positive_listener") }
        if (arguments.containsKey("negative_label")) {
            builder.setNegativeButton(arguments.getInt("negative_label")) { _, _ -> result("negative_listener") }
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs after a button's result, so a listener on dismiss_listener hears every
        // close, including one that follows a positive or negative press.
        result("dismiss_listener")
    }

    private fun result(key: String) = parentFragmentManager.setFragmentResult(key, Bundle())
}
