// Stand-in for the consent SDK's reader of a purpose group's JSON (the SDK is not served here).
package com.lansano.otpublishers.headless.cmp

import com.lansano.otpublishers.headless.cmp.ui.datamodels.b
import org.json.JSONObject

object f {
    /** What [group] offers, from its keys. */
    fun a(group: JSONObject): b = b(
        a = group.optString("status") == "always active",
        c = group.optBoolean("hasLegIntOptOut"),
        d = group.optBoolean("hasConsentOptOut"),
        f = group.optBoolean("isIabPurpose"),
        i = group.optBoolean("showSdkListLink"),
        l = group.optBoolean("showPolicyLink"),
        m = (group.optJSONArray("sdks")?.length() ?: 0) > 0
    )
}
