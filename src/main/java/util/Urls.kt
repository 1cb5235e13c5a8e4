package util

import android.webkit.URLUtil

/** Whether [url] is a URL that can be opened or loaded; never for null. */
fun isValidUrl(url: String?): Boolean = URLUtil.isValidUrl(url)
