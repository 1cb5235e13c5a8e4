/*
 * Reports connectivity through the deprecated active network info; having no active network counts
 * as disconnected.
 */
package util

import android.content.Context
import android.net.ConnectivityManager

object NetworkChecker {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        context.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo?.isConnected == true
}
