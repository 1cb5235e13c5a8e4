/*
 * Rx consumers that carry onboarding screen events to the activity they were built with. The first
 * passes a click to the activity's own back handling, the second finishes the screen outright, and
 * the third shows a short error toast for any throwable. Each holds its activity, so it must not
 * outlive that activity.
 */
package zn

import an.ClickEvent
import android.widget.Toast
import com.dorritor.`in`.catalogue.R
import com.dorritor.ja.catalogue.view.mobile.onboarding.NewOnboardingActivity
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

/** Back events: one page back (or out of the screen from the first page); the pager's callback updates the title. */
class ClickConsumer(private val activity: NewOnboardingActivity) : Consumer<ClickEvent> {
    override fun accept(event: ClickEvent) {
        // Whatever the activity does on Back for its current page applies here.
        activity.onBackPressed()
    }
}

/** Login events: the onboarding is over, the screen closes. */
class BackConsumer(private val activity: NewOnboardingActivity) : Consumer<ClickEvent> {
    override fun accept(event: ClickEvent) {
        // Finishes at once and skips any back handling.
        activity.finish()
    }
}

/** Data events: the pages could not be loaded. */
class ErrorConsumer(private val activity: NewOnboardingActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Toast.makeText(activity, R.string.text_onboarding_error, Toast.LENGTH_SHORT).show()
    }
}

/** Where the app's screens open from. */
class NavigationHelper @Inject constructor()
