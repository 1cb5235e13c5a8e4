package an

import android.app.Application
import com.dorritor.`in`.catalogue.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Lets one tap through at a time across every stream [bind] to it: a tap that passes closes it, and
 * while [clicks] is subscribed it opens again once a click duration has gone by without taps.
 */
class DoubleClickPreventer @Inject constructor(application: Application) {

    private val duration = application.resources.getInteger(R.integer.click_duration).toLong()
    private val taps = PublishSubject.create<Any>()
    private var isOpen = true

    fun clicks(): Disposable =
        taps.debounce(duration, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { isOpen = true }

    internal fun pass(tap: Any): Boolean {
        if (!isOpen) return false
        isOpen = false
        taps.onNext(tap)
        return true
    }
}

/** Lets an item through only when [preventer] does. */
fun <T : Any> Observable<T>.bind(preventer: DoubleClickPreventer): Observable<T> = filter(preventer::pass)
