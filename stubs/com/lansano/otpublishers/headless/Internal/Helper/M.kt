// Stand-in for the consent SDK's store of the consent given to groups that are no IAB purpose (the
// SDK is not served here): it keeps each in the SDK's preferences.
package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class M(private val context: Context) {
    /** Stores [consent] for [groupId], which [sdk] has just been told. */
    fun d(groupId: String, sdk: OTPublishersHeadlessSDK, consent: Boolean) {
        context.getSharedPreferences("OTT_CUSTOM_GROUP_CONSENT", Context.MODE_PRIVATE).edit()
            .putBoolean(groupId, consent).apply()
    }
}
