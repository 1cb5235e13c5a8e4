// Stand-ins for the consent SDK's TV screens that the sub-group panel opens (the SDK is not served
// here): plain dialogs that keep what they are handed.
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import androidx.fragment.app.DialogFragment
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTVendorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.Colors
import org.json.JSONObject

/** The vendor list: [B0] the SDK, [L0] its vendor helper, [J0] each group id shown with its type, [e1] the list's kind. */
class y0 : DialogFragment() {
    var D0: Any? = null
    var C0: Any? = null
    var B0: OTPublishersHeadlessSDK? = null
    var L0: OTVendorUtils? = null
    var K0 = false
    var J0: Map<String, String>? = null
    var e1: String? = null
}

/** A group's details: [F0] the group, [G0] the UI data. */
class l : DialogFragment() {
    var F0: JSONObject? = null
    var G0: com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2? = null

    /** Shows [F0] anew; this plain screen shows nothing, so there is nothing to redo. */
    fun p1() {}
}

/** The SDK list: [G0] the ids of the groups whose SDKs it lists, [U0] the SDK. */
class c0 : DialogFragment() {
    var B0: Any? = null
    var G0: List<String>? = null
    var U0: OTPublishersHeadlessSDK? = null
    var V0: Any? = null

    companion object {
        /** The colours every SDK list is shown in. */
        var h1: Colors? = null
    }
}
