/*
 * Setting viewModel wires the screen: the pager follows the view model's pages, every page
 * selection recomputes the toolbar title, and Log in feeds the login relay. Setting null only
 * clears the field and leaves earlier listeners in place.
 */
package ij

import an.ClickEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import databinding.PlainBinding
import androidx.viewpager2.widget.ViewPager2
import com.dorritor.`in`.catalogue.R
import com.dorritor.ja.catalogue.view.mobile.onboarding.NewOnboardingActivity
import ol.NewOnboardingViewModel
import ol.showPages

/**
 * Binding of `activity_new_onboarding`: the pager shows the view model's pages and the title follows the page
 * shown, Log in goes to its login events.
 */
class NewOnboardingBinding(root: View) : PlainBinding(root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)!!
    private val login: View = root.findViewById(R.id.button_login)!!

    var viewModel: NewOnboardingViewModel? = null
        set(value) {
            field = value
            if (value == null) return
            viewPager.showPages(value.pages)
            // The title is recomputed from the activity on each selection; root.context must be a
            // NewOnboardingActivity, or the cast throws.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) =
                    NewOnboardingActivity.updateActionBarTitle(root.context as NewOnboardingActivity)
            })
            login.setOnClickListener { value.loginEvents.accept(ClickEvent) }
        }
}
