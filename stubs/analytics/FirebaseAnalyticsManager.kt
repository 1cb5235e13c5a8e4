// Stand-in for the analytics service the app reports to (not available here): it records what it is told.
package analytics

import android.app.Activity
import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseAnalyticsManager @Inject constructor() {

    /** Each event as it was reported: its name, then its parameters. */
    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String) {
        events += name to Bundle()
    }

    fun logEvent(category: String, action: String, label: String) {
        events += category to Bundle().apply {
            putString("action", action)
            putString("label", label)
        }
    }

    fun sendEvent(category: String, action: String, label: String) {
        events += "event" to Bundle().apply {
            putString("category", category)
            putString("action", action)
            putString("label", label)
        }
    }

    fun logBundle(bundle: Bundle, name: String) {
        events += name to bundle
    }

    fun sendScreenView(screenName: String, category: String) {
        events += "screen_view" to Bundle().apply {
            putString("screen_name", screenName)
            putString("category", category)
        }
    }

    fun trackScreen(activity: Activity) {
        sendScreenView(activity.javaClass.simpleName, "")
    }
}
