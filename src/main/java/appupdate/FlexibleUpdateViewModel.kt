/*
 * Turns AppUpdateService into streams a screen can watch. Registered as a lifecycle observer, it
 * asks for an offer on create; Updater.installUpdate then starts the download, whose booleans feed
 * downloadingApk and then updateComplete. All subscriptions share one CompositeDisposable, which
 * is disposed when the view model is cleared.
 */
package appupdate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

/** The store's flexible update: asked for as its screen is created, downloaded in the background once offered. */
class FlexibleUpdateViewModel @Inject constructor(private val service: AppUpdateService) : ViewModel(), DefaultLifecycleObserver {
    private val disposables = CompositeDisposable()
    /**
     * This is a PublishSubject, so an offer made before anyone subscribes to updateState is lost.
     */
    private val offers = PublishSubject.create<UpdateState>()
    /**
     * It starts false and replays its latest value, so a late subscriber still learns that the
     * download finished.
     */
    private val complete = BehaviorSubject.createDefault(false)

    /** Each update the store offers. */
    val updateState: Observable<UpdateState> = offers.hide()

    /** True once the update is downloaded and can be installed. */
    val updateComplete: Observable<Boolean> = complete.hide()

    /** True while the update downloads. */
    val downloadingApk = WatchedValue(false)

    val updater = Updater()

    override fun onCreate(owner: LifecycleOwner) {
        // An empty answer emits nothing, and an error ends updateState for every subscriber.
        service.availableUpdate().subscribe(offers::onNext, offers::onError).addTo(disposables)
    }

    override fun onCleared() = disposables.dispose()

    inner class Updater {
        /** Downloads the offered update; [updateComplete] turns true when it is done. */
        fun installUpdate() {
            service.downloadUpdate().subscribe { downloading ->
                downloadingApk.value = downloading
                // The emissions true, true, false leave downloadingApk false and updateComplete
                // true.
                if (!downloading) complete.onNext(true)
            }.addTo(disposables)
        }
    }
}

/** A value whose changes can be watched, starting with the current one. */
class WatchedValue<T : Any>(initial: T) {
    private val subject = BehaviorSubject.createDefault(initial)

    /**
     * The !! cannot fail, because the subject is created with a value and onNext never takes null.
     */
    var value: T
        get() = subject.value!!
        set(value) = subject.onNext(value)

    fun asObservable(): Observable<T> = subject.hide()
}
