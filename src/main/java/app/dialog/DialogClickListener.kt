package app.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorritor.ja.catalogue.screen.web.CameraConfirmationDialogFragment

/**
 * Dismisses the held fragment when any dialog button is clicked, using kind to choose the cast;
 * which button was pressed is ignored.
 */
class DialogClickListener(fragment: DialogFragment?, kind: Int) :
    DialogInterface.OnClickListener {
    val kind: Int
    val fragment: DialogFragment?

    init {
        this.kind = kind
        this.fragment = fragment
    }

    /**
     * A null fragment makes every branch do nothing, because the nullable cast passes null and the
     * safe call skips dismiss.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Kinds 0 and 1 both cast to CameraConfirmationDialogFragment; any other kind, negatives
        // included, casts to BottomSheetDialogFragment.
        when (kind) {
            0 -> {
                // A non-null fragment of another type throws ClassCastException here.
                (fragment as CameraConfirmationDialogFragment?)?.dismiss()
            }
            1 -> {
                (fragment as CameraConfirmationDialogFragment?)?.dismiss()
            }
            else -> (fragment as BottomSheetDialogFragment?)?.dismiss()
        }
    }
}
