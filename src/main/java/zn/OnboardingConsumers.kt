/*
 * Routes onboarding events to the activity: click consumers either go back or launch the
 * permission request, and a throwable consumer shows a toast. Two callbacks keep the pager and the
 * view model in step. PageChangeListener writes every selected page into the view model's
 * scrollEvents, and ScrollConsumer moves the pager to the value of the ObservableInt it holds.
 * Both go through views and fields of the activity, so the activity must exist while they are
 * registered.
 */
package zn

import an.ClickEvent
import android.Manifest
import android.widget.Toast
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.viewpager2.widget.ViewPager2
import com.dorritor.`in`.catalogue.R
import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingActivity
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

/** Back events: the onboarding closes. */
class OnboardingClickConsumer(private val activity: OnboardingActivity) : Consumer<ClickEvent> {
    override fun accept(event: ClickEvent) {
        activity.onBackPressed()
    }
}

/** Login events: the app's permissions are asked before login. */
class PermissionConsumer(private val activity: OnboardingActivity) : Consumer<ClickEvent> {
    override fun accept(event: ClickEvent) {
        // Asks for the helper's fixed permission list; the result goes to whatever callback the
        // launcher was registered with.
        activity.permissionLauncher.launch(activity.permissionHelper.permissions)
    }
}

/** Permission events: the permissions they name are asked. */
class PermissionConsumerSecond(private val activity: OnboardingActivity) : Consumer<Array<String>> {
    override fun accept(permissions: Array<String>) {
        activity.permissionLauncher.launch(permissions)
    }
}

/** Data events: the pages could not be loaded. */
class OnboardingErrorConsumer(private val activity: OnboardingActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Toast.makeText(activity, R.string.text_onboarding_error, Toast.LENGTH_SHORT).show()
    }
}

/** Scroll events: the pager moves to the page they hold. */
class ScrollConsumer(private val scrollEvents: ObservableInt, private val activity: OnboardingActivity) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // The target page comes from scrollEvents, not from sender or propertyId. The move is
        // animated, and !! throws if the layout has no view_pager.
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(scrollEvents.get(), true)
    }
}

/** The page the pager shows. */
data class PageState(val position: Int)

/** Keeps the shown page in [currentPage], and the view model's page in step with the pager. */
class PageChangeListener(private val currentPage: AtomicReference<PageState>, private val activity: OnboardingActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A fresh PageState replaces the old one, so any thread reading the reference sees the
        // latest position.
        currentPage.set(PageState(position))
        // ObservableInt notifies only when its value changes, so writing the page the pager
        // already shows does not trigger another scroll.
        activity.viewModel.scrollEvents.set(position)
    }
}

/** The permissions the app asks for before login. */
class PermissionHelper @Inject constructor() {
    val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
}
