// Stand-in for the consent SDK's colour reader (the SDK is not served here).
package com.lansano.otpublishers.headless.cmp.ui

import android.graphics.Color

object b {
    /** [color] parsed, or [defaultColor] when none is given. */
    fun a(defaultColor: Int, color: String?): Int =
        if (color.isNullOrEmpty()) defaultColor else Color.parseColor(color)
}
