/*
 * Holds the new onboarding screen's state: the pages as an observable field, plus relays for load
 * errors, back taps and login taps. Its repository reads the pages from string array resources and
 * sends a failure to dataEvents, so a failed load completes empty. NewOnboardingPagesObserver
 * stores loaded pages both in this view model and in the shared NewOnboardingPages holder.
 */
package ol

import an.ClickEvent
import android.app.Application
import android.content.res.Resources
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.dorritor.`in`.catalogue.R
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

class NewOnboardingViewModel @Inject constructor(application: Application) : ViewModel() {

    /** Failures to load the pages, for the screen to report. */
    val dataEvents: PublishRelay<Throwable> = PublishRelay.create()
    /**
     * Kotlin runs property initializers in order, so dataEvents above already exists when the
     * repository receives it as its error consumer.
     */
    val repository = NewOnboardingRepository(application.resources, dataEvents)

    /** The pages the pager shows. */
    val pages = ObservableField<List<OnboardingPage>>(emptyList())

    /** Back: one page back, or out of the screen from the first page. */
    val backEvents: PublishRelay<ClickEvent> = PublishRelay.create()

    /** Log in tapped: the onboarding is over. */
    val loginEvents: PublishRelay<ClickEvent> = PublishRelay.create()

    /** Subscriptions that live as long as this view model. */
    val disposables = CompositeDisposable()

    /** Whatever the answer to the permission request, the screen goes back as after a tap. */
    fun onPermissionResult() {
        backEvents.accept(ClickEvent)
    }

    /**
     * Ends every subscription the screen added to disposables when the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}

/**
 * Each observePages call reads the resources anew. With isSkippedOnboarding set, three loaded
 * pages shrink to just the third, and an empty list stays empty.
 */
class NewOnboardingRepository(private val resources: Resources, private val errors: Consumer<Throwable>) {

    /** Every new-onboarding page; one who skipped the onboarding gets only its last page. */
    fun observePages(isSkippedOnboarding: Boolean): Maybe<List<OnboardingPage>> =
        resources.onboardingPages(R.array.new_onboarding_titles, R.array.new_onboarding_texts, errors)
            .map { if (isSkippedOnboarding) it.takeLast(1) else it }
}

/** The pages the new onboarding shows, as last loaded: its toolbar title counts them. */
object NewOnboardingPages {
    /**
     * A process-wide list that outlives any one screen; only code in this module can assign it, as
     * NewOnboardingPagesObserver does.
     */
    var allNewOnboardings: List<OnboardingPage> = emptyList()
        internal set
}

/** Puts loaded pages on screen. */
class NewOnboardingPagesObserver(private val viewModel: NewOnboardingViewModel) : Consumer<List<OnboardingPage>> {
    override fun accept(pages: List<OnboardingPage>) {
        // The shared list is written before the field, so a callback fired by set already finds
        // the new pages there.
        NewOnboardingPages.allNewOnboardings = pages
        viewModel.pages.set(pages)
    }
}
