// Stand-ins for the consent SDK's TV dialog listeners (the SDK is not served here). Each takes the
// screen it serves and the index of the job it does for it.
package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.SubgroupDetailFragment

/** Opens the panel's sheet fully once it is shown. */
class B0(fragment: SubgroupDetailFragment, index: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/** Back, on its release, reports the panel's changes to its parent and closes it. */
class G0(private val fragment: SubgroupDetailFragment, index: Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return false
        fragment.notifyParentUpdate()
        return true
    }
}
