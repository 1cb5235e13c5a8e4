/*
 * Holds the first onboarding screen's state: the pages, the page to open on, and relays for load
 * errors, back, login and permission requests. OnboardingRepository reads the pages from
 * resources, sending failures to dataEvents and completing empty. OnboardingPagesObserver puts the
 * pages in pages and PagesConsumer picks the start index, which OnboardingBinding applies only
 * after each adapter swap. PagesConsumer therefore has to run before OnboardingPagesObserver, or
 * the pager keeps the old index.
 */
package ol

import an.ClickEvent
import android.app.Application
import android.content.res.Resources
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.dorritor.`in`.catalogue.R
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

class OnboardingViewModel @Inject constructor(application: Application) : ViewModel() {

    /** Failures to load the pages, for the screen to report. */
    val dataEvents: PublishRelay<Throwable> = PublishRelay.create()
    /**
     * Declared after dataEvents, because initializers run in order and the repository needs that
     * relay to exist.
     */
    val repository = OnboardingRepository(application.resources, dataEvents)

    /** The pages the pager shows. */
    val pages = ObservableField<List<OnboardingPage>>(emptyList())

    /** The page the pager is to show. */
    val scrollEvents = ObservableInt()

    /** Back: the onboarding closes. */
    val backEvents: PublishRelay<ClickEvent> = PublishRelay.create()

    /** Log in tapped: the app's permissions are asked first. */
    val loginEvents: PublishRelay<ClickEvent> = PublishRelay.create()

    /** Permissions to ask for. */
    val permissionEvents: PublishRelay<Array<String>> = PublishRelay.create()

    /** Subscriptions that live as long as this view model. */
    val disposables = CompositeDisposable()

    /**
     * Ends every subscription the screen added to disposables when the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}

/**
 * Every call reads the onboarding_titles and onboarding_texts arrays afresh, and observePages only
 * delegates to pages.
 */
class OnboardingRepository(private val resources: Resources, private val errors: Consumer<Throwable>) {

    /** Every onboarding page; the last one asks to log in. */
    fun pages(): Maybe<List<OnboardingPage>> =
        resources.onboardingPages(R.array.onboarding_titles, R.array.onboarding_texts, errors)

    /** The same pages, for the pager to show. */
    fun observePages(): Maybe<List<OnboardingPage>> = pages()
}

/** Chooses the first page to show: one who completed the onboarding starts on its last page. */
class PagesConsumer(private val viewModel: OnboardingViewModel, private val isCompleted: Boolean) :
    Consumer<List<OnboardingPage>> {
    override fun accept(pages: List<OnboardingPage>) {
        // e.g. four pages with isCompleted give index 3, otherwise 0; an empty list gives
        // lastIndex -1.
        viewModel.scrollEvents.set(if (isCompleted) pages.lastIndex else 0)
    }
}

/** Puts loaded pages on screen. */
class OnboardingPagesObserver(private val viewModel: OnboardingViewModel) : Consumer<List<OnboardingPage>> {
    override fun accept(pages: List<OnboardingPage>) {
        // Setting the field fires showPages' callback, which swaps in an adapter for these pages.
        viewModel.pages.set(pages)
    }
}
