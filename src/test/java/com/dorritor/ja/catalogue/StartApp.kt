/*
 * Walks the app's chain of launched screens: it builds the launcher activity, lets five seconds of
 * main-looper time pass, and then follows the next activity that screen started, until a screen
 * starts none. It asserts nothing, so it fails only when a screen throws or names a class that
 * cannot be loaded.
 */
package com.dorritor.ja.catalogue

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the manifest's launcher activity and follows each screen it opens, printing their names. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            println("screen: " + type.simpleName)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // nextStartedActivity removes the recorded intent as it returns it; a null result ends
            // the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
    }
}
