/*
 * Starts an activity and reports false instead of throwing when no app can handle the intent.
 */
package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

object IntentChecks {
    /** Starts [intent] from [activity]; false when nothing can handle it. */
    fun tryStartActivity(activity: Activity, intent: Intent): Boolean =
        try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            // Only this exception is caught; any other failure from startActivity still
            // propagates.
            false
        }
}
