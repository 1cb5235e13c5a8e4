/*
 * Shows an entry screen that either forwards straight to home or plays an intro animation and
 * forwards when it ends, then in both cases registers launcher shortcuts and resets the start tab.
 * Which path runs depends on whether the injected feature flags object is a SkipStartupFlags
 * instance. Navigation goes through the injected Navigator, with the launch intent passed along.
 * Each shortcut launches HomeActivity with an action built from the package name and a shortcut
 * id.
 */
package com.dorritor.ja.catalogue.view.mobile.startup

import config.FeatureFlagsConfiguration
import config.SkipStartupFlags
import config.Tab
import android.animation.Animator
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.dorritor.`in`.catalogue.R
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import navigation.Navigator
import databinding.StartupBinding
import preferences.CommonPreferences

class StartupActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var featureFlagsConfiguration: FeatureFlagsConfiguration
    @Inject lateinit var commonPreferences: CommonPreferences

    lateinit var binding: StartupBinding

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // finish() does not return from onCreate, so on this path the shortcut setup and the
        // preference write below still run; binding is never assigned on this path, so nothing
        // here may read it.
        if (featureFlagsConfiguration is SkipStartupFlags) {
            navigator.navigateToHome(intent = intent)
            finish()
        }
        else {
            // data-bound content view; home is opened once the intro animation ends
            binding = DataBindingUtil.setContentView<StartupBinding>(this, R.layout.activity_startup).also {
                it.content.animation.animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        // not implemented
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Listeners are removed before navigating, so a later end event from this
                        // animator cannot open home a second time.
                        binding.content.animation.animator.removeAllListeners()

                        navigator.navigateToHome(intent = intent)
                        finish()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // not implemented
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // not implemented
                    }

                })
            }
        }

        // The label, icon and id lists are matched by index, so all three must keep the same
        // length and order; a shorter labels or icons list throws IndexOutOfBoundsException in the
        // loop.
        val shortcutLabels = listOf(
            getString(R.string.text_contextual_menu_membership_title),
            getString(R.string.text_contextual_menu_item_search_title),
            getString(R.string.text_contextual_menu_order_history_title),
            getString(R.string.text_contextual_menu_store_locator_title)
        )

        val shortcutIcons = listOf(
            R.drawable.ic_contextual_membership,
            R.drawable.ic_contextual_search,
            R.drawable.ic_contextual_order_history,
            R.drawable.ic_contextual_store_locator
        )

        val shortcuts = mutableListOf<ShortcutInfo>()
        val shortcutManager = getSystemService(ShortcutManager::class.java)!!
        // For i = 2 the id is orderHistory, so that shortcut shows the order history label and
        // sends HomeActivity an intent whose action is the package name followed by .orderHistory.
        for (i in shortcutIds.indices) {
            val shortcut = ShortcutInfo.Builder(this, shortcutIds[i])
                .setShortLabel(shortcutLabels[i])
                .setLongLabel(shortcutLabels[i])
                .setIcon(Icon.createWithResource(this, shortcutIcons[i]))
                .setIntents(
                    arrayOf(
                        Intent(this, HomeActivity::class.java)
                            .setAction(packageName + "." + shortcutIds[i])
                    )
                )
                .build()
            shortcuts.add(shortcut)
        }

        // setDynamicShortcuts replaces the whole dynamic set, so repeated launches publish the
        // same four shortcuts rather than adding copies.
        shortcutManager.setDynamicShortcuts(shortcuts)

        // Both branches reach this line, so each onCreate resets the stored start tab to the home
        // tab's index.
        commonPreferences.startTab = Tab.HOME.index
    }

    companion object {

        /**
         * Each id is also the action suffix of its shortcut intent.
         */
        val shortcutIds = listOf(
            "membership",
            "itemSearch",
            "orderHistory",
            "storeLocator"
        )
    }
}
