/*
 * Writes every entry to Android's Log under one tag. log writes at debug level; Logger's methods
 * write at info, warning and error, and logException adds the stack trace.
 */
package logging

import android.util.Log

/** The app's log: plain messages through [log], leveled ones through [logger]. */
object AppLogger {
    private const val TAG = "AppLogger"

    val logger = Logger()

    fun log(message: String) {
        Log.d(TAG, message)
    }

    class Logger {
        fun logIntent(description: String) {
            Log.i(TAG, description)
        }

        fun logWarning(message: String) {
            Log.w(TAG, message)
        }

        fun logError(message: String) {
            Log.e(TAG, message)
        }

        fun logException(error: Throwable) {
            Log.e(TAG, error.message, error)
        }
    }
}
