/*
 * Builds a one-line log description of an intent; a null intent prints null fields and flags 0x0.
 */
package util

import android.content.Intent

object IntentDescriber {
    /** One line for the log: the intent's action, data, flags and the keys of its extras. */
    fun describe(intent: Intent?): String =
        "Intent action=${intent?.action} data=${intent?.data} flags=0x${Integer.toHexString(intent?.flags ?: 0)} extras=${intent?.extras?.keySet()}"
}
