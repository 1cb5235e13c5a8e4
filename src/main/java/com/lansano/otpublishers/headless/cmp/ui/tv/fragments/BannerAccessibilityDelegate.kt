/*
 * Routes an accessibility click on the host view to the fragment's showVendorList and reports it
 * handled; any other action falls through to the default View.AccessibilityDelegate handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class BannerAccessibilityDelegate(
    private val fragment: SubgroupDetailFragment
) :
    View.AccessibilityDelegate() {

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            fragment.showVendorList()
            return true
        }

        return super.performAccessibilityAction(host, action, args)
    }
}
