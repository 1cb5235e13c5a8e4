// Stand-in for the consent SDK's text helper (the SDK is not served here): SDK texts may hold HTML.
package com.lansano.otpublishers.headless.UI.Helper

import android.content.Context
import android.widget.TextView
import androidx.core.text.HtmlCompat

object l {
    /** Shows [text], read as HTML, in [view]. */
    fun w(context: Context, view: TextView, text: String?) {
        view.text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
