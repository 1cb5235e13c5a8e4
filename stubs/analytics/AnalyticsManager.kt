// Stand-in for the analytics service the app reports to (not available here): it records what it is told.
package analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsManager @Inject constructor() {

    /** Each event as it was sent: category, action, label. */
    val events = mutableListOf<List<String>>()

    fun sendEvent(category: String, action: String, label: String) {
        events += listOf(category, action, label)
    }
}
