/*
 * Checks the startup screen. It plays an intro animation and, once that ends within two seconds of
 * main-looper time, starts HomeActivity with the launch intent's action and data and then
 * finishes. Injecting SkipStartupFlags sends it to home during creation instead. Both paths
 * register four dynamic shortcuts aimed at HomeActivity and store the home tab as start_tab in the
 * catalogue preferences.
 */
package com.dorritor.ja.catalogue.view.mobile.startup

import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import com.dorritor.ja.catalogue.CatalogueApplication
import com.dorritor.ja.catalogue.di.AppModule
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import config.SkipStartupFlags
import config.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {
    /**
     * The shared application object, used here to inject modules and to read shortcuts and
     * preferences.
     */
    private val app = RuntimeEnvironment.getApplication() as CatalogueApplication
    private val launch = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/jp/home"))

    @Test
    fun opensHomeOnceTheIntroEnds() {
        // The activity is only created, yet the intro is already running, so the animation starts
        // during creation.
        val activity = Robolectric.buildActivity(StartupActivity::class.java, launch).create().get()
        assertTrue(activity.binding.content.animation.animator.isRunning)
        assertNull(shadowOf(activity).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(launch.action, home.action)
        assertEquals(launch.data, home.data)
        assertTrue(activity.isFinishing)

        // Restarting the finished intro must not open home a second time, so no further activity
        // is started.
        activity.binding.content.animation.animator.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(activity).nextStartedActivity)
        checkShortcutsAndStartTab()
    }

    @Test
    fun skipFlagsOpenHomeAtOnce() {
        app.inject(AppModule(SkipStartupFlags()))
        val activity = Robolectric.buildActivity(StartupActivity::class.java, launch).create().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        checkShortcutsAndStartTab()
    }

    private fun checkShortcutsAndStartTab() {
        val shortcuts = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts
        assertEquals(
            mapOf("membership" to "Membership", "itemSearch" to "Item search", "orderHistory" to "Order history", "storeLocator" to "Store locator"),
            shortcuts.associate { it.id to it.shortLabel.toString() })
        shortcuts.forEach {
            assertEquals(HomeActivity::class.java.name, it.intent!!.component!!.className)
            // Each action is the fixed prefix followed by the shortcut id, so the four shortcut
            // intents differ only in their action.
            assertEquals("com.dorritor.in.catalogue." + it.id, it.intent!!.action)
        }
        // -1 is the default when start_tab is absent, so a match proves that the value was
        // written.
        assertEquals(Tab.HOME.index, app.getSharedPreferences("catalogue", 0).getInt("start_tab", -1))
    }
}
