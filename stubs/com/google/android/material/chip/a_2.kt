// Stand-in for the consent SDK's listener of the TV panel's legitimate-interest box, which the panel
// names under this package (it is no Material class; the consent SDK is not served here).
package com.google.android.material.chip

import android.widget.CompoundButton
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.SubgroupDetailFragment

/**
 * A tick that differs from what the SDK holds is written to it as the group's legitimate interest, and
 * marks it changed (bit 2 of selectedState). [index] 4 is this job among the panel's listeners.
 */
class a_2(private val fragment: SubgroupDetailFragment, index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val groupId = fragment.groupData!!.optString("groupId")
        val sdk = fragment.sdk!!
        if ((sdk.getPurposeLegitInterestLocal(groupId) == 1) == isChecked) return
        sdk.updatePurposeLegitInterest(groupId, isChecked)
        fragment.selectedState = fragment.selectedState or 2
    }
}
