package app.dialog

import android.os.Looper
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
    fun otherKindsDismissTheirBottomSheet() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val sheet = BottomSheetDialogFragment()
        sheet.show(activity.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.dialog!!.isShowing)

        DialogClickListener(sheet, 2).onClick(sheet.dialog, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
    }
}
