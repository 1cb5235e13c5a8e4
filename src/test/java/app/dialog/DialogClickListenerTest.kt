/*
 * Checks that DialogClickListener removes a shown bottom sheet for each kind value tried, using a
 * plain sheet and camera confirmation sheets.
 */
package app.dialog

import android.os.Looper
import com.dorritor.ja.catalogue.screen.web.CameraConfirmationDialogFragment
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogClickListenerTest {

    @Test
    fun eachKindDismissesItsDialog() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Each pair is a fresh sheet and the kind value its listener gets; the same tag can be
        // reused because each sheet is gone before the next one is shown.
        val sheets = listOf(BottomSheetDialogFragment() to 2, CameraConfirmationDialogFragment() to 0, CameraConfirmationDialogFragment() to 1)
        for ((sheet, kind) in sheets) {
            sheet.show(activity.supportFragmentManager, "sheet")
            // show commits its transaction asynchronously; idling the main looper runs it, so the
            // dialog exists before it is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(sheet.dialog!!.isShowing)

            DialogClickListener(sheet, kind).onClick(sheet.dialog, 0)
            // Dismissal is posted as well, so the looper is idled again before the fragment's
            // removal is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(sheet.isAdded)
        }
    }
}
