// Stand-in for the attribution service the app reports to (not available here): it counts what it is told.
package analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppsFlyerManager @Inject constructor() {

    var pushesReceived = 0
        private set

    fun onPushReceived() {
        pushesReceived++
    }
}
