/*
 * Setting viewModel shows its pages in the pager and routes Log in to the login relay; null leaves
 * earlier wiring in place. The two Part wrappers only keep the legacy and root layouts at hand.
 */
package ij

import an.ClickEvent
import android.view.View
import databinding.PlainBinding
import androidx.viewpager2.widget.ViewPager2
import com.dorritor.`in`.catalogue.R
import ol.OnboardingViewModel
import ol.showPages

/**
 * Binding of `activity_onboarding`: the pager shows the view model's pages from its page, Log in goes
 * to its login events. The content sits in [rootBinding] inside [legacyBinding].
 */
class OnboardingBinding(root: View) : PlainBinding(root) {
    val legacyBinding = Part(root.findViewById(R.id.legacy_layout)!!)
    val rootBinding = Part(root.findViewById(R.id.root_layout)!!)
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)!!
    private val login: View = root.findViewById(R.id.button_login)!!

    var viewModel: OnboardingViewModel? = null
        set(value) {
            field = value
            if (value == null) return
            // After each adapter swap the pager jumps, without animation, to the index
            // scrollEvents holds, e.g. the last index once PagesConsumer has set it for a
            // completed onboarding.
            viewPager.showPages(value.pages) { viewPager.setCurrentItem(value.scrollEvents.get(), false) }
            login.setOnClickListener { value.loginEvents.accept(ClickEvent) }
        }

    class Part(val root: View)
}
