// Stand-in for the consent SDK's logger (the SDK is not served here): it writes to android.util.Log.
package com.lansano.otpublishers.headless.Internal.Log

import android.util.Log

object OTLogger {
    /** Logs [message] under [tag] at [level], one of android.util.Log's priorities. */
    fun b(level: Int, tag: String, message: String) {
        Log.println(level, tag, message)
    }
}
