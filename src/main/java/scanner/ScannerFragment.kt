/*
 * Carries its ScannerType in fragment arguments, so it survives the fragment being recreated.
 */
package scanner

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** The scanner screen, opened for one [ScannerType]; it keeps its type (there is no camera here). */
class ScannerFragment : Fragment() {

    /**
     * Throws when the arguments are missing, which happens if the fragment was not made through
     * newInstance.
     */
    val scannerType get() = requireArguments().getSerializable("scanner_type") as ScannerType

    companion object {
        fun newInstance(scannerType: ScannerType) = ScannerFragment().apply { arguments = bundleOf("scanner_type" to scannerType) }
    }
}
