// Stand-ins for the consent SDK's TV panel listeners and accessibility delegates (the SDK is not
// served here). Each routes a key or an accessibility action to the panel's own method.
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.lansano.otpublishers.headless.UI.Helper.i

/** The activation key on the on card ([index] 0) or the off card (1) toggles it. */
class A0(private val fragment: SubgroupDetailFragment, private val index: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (i.a(keyCode, event) != KeyEvent.KEYCODE_DPAD_LEFT) return false
        if (index == 0) fragment.toggleOnState() else fragment.toggleOffState()
        return true
    }
}

/** An accessibility click on the on card toggles it. */
class A_2(private val fragment: SubgroupDetailFragment) : AccessibilityDelegateCompat() {
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action != AccessibilityNodeInfoCompat.ACTION_CLICK) return super.performAccessibilityAction(host, action, args)
        fragment.toggleOnState()
        return true
    }
}

/** Routes an accessibility click on its view to [click]. */
open class ClickDelegate(private val click: () -> Unit) : View.AccessibilityDelegate() {
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) return super.performAccessibilityAction(host, action, args)
        click()
        return true
    }
}

/** An accessibility click on the off card toggles it. */
class B(fragment: SubgroupDetailFragment) : ClickDelegate(fragment::toggleOffState)

/** An accessibility click on the policy link opens the group's details. */
class C(fragment: SubgroupDetailFragment) : ClickDelegate(fragment::showGroupDetails)

/** An accessibility click on the SDK-list button opens the group's SDK list. */
class E(fragment: SubgroupDetailFragment) : ClickDelegate(fragment::showSdkList)

/** Reads a status text as a check box, ticked as [box] is. */
open class StatusDelegate(private val box: () -> CheckBox?) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isCheckable = true
        info.isChecked = box()?.isChecked == true
    }
}

/** Reads the on status as the on box. */
class F(fragment: SubgroupDetailFragment) : StatusDelegate({ fragment.consentOnCheckbox })

/** Reads the off status as the off box. */
class G(fragment: SubgroupDetailFragment) : StatusDelegate({ fragment.consentOffCheckbox })
