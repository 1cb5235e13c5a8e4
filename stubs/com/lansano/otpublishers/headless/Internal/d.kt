// Stand-in for the consent SDK's internal checks (the SDK is not served here).
package com.lansano.otpublishers.headless.Internal

import android.content.Context
import android.util.TypedValue

object d {
    /** True when [context]'s theme is no AppCompat theme, so SDK screens inflate under one of their own. */
    fun y(context: Context): Boolean =
        !context.theme.resolveAttribute(androidx.appcompat.R.attr.windowActionBar, TypedValue(), true)

    /** True when [text] holds nothing to show. */
    fun p(text: String?): Boolean = text.isNullOrEmpty()
}
