// Stand-in for the consent SDK's inflater and log helper, which the TV panel reaches under this
// package name (it is no attribution-SDK class; the consent SDK is not served here).
package com.appsflyer.internal

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

object f {
    /** [inflater] inflating under [theme] laid over [context]'s. */
    fun e(context: Context, theme: Int, inflater: LayoutInflater): LayoutInflater =
        inflater.cloneInContext(ContextThemeWrapper(context, theme))

    /** Logs [message] and [error] under [tag] at [level]. */
    fun t(message: String, error: Throwable, level: Int, tag: String) {
        OTLogger.b(level, tag, "$message: $error")
    }
}
