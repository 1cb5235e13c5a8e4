/*
 * Gates event streams on tap: bind gives every stream its own token, pass checks and fills the
 * shared closed set, and the subscription from clicks removes a token after a quiet period. Until
 * clicks is subscribed, a stream that has passed one tap stays shut.
 */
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
 * Lets one tap through at a time on each stream [bind] to it: a tap that passes closes that stream, and
 * while [clicks] is subscribed it opens again once a click duration has gone by without taps on it.
 */
class DoubleClickPreventer @Inject constructor(application: Application) {

    /**
     * click_duration is read as milliseconds.
     */
    private val duration = application.resources.getInteger(R.integer.click_duration).toLong()
    private val taps = PublishSubject.create<Any>()
    private val closed = mutableSetOf<Any>()

    /**
     * groupBy gives each token its own debounce, so one stream's taps never delay another stream's
     * reopening.
     */
    fun clicks(): Disposable = taps.groupBy { it }
        .flatMap { it.debounce(duration, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()) }
        .subscribe { closed -= it }

    internal fun pass(stream: Any): Boolean {
        // Only a tap that passes reaches taps, so the quiet period runs from that tap. With 500
        // ms, a tap at 0 passes, one at 200 is dropped, and the stream reopens at 500.
        if (!closed.add(stream)) return false
        taps.onNext(stream)
        return true
    }
}

/** Lets an item through only when [preventer] does for this stream. */
fun <T : Any> Observable<T>.bind(preventer: DoubleClickPreventer): Observable<T> =
    Any().let { stream -> filter { preventer.pass(stream) } }
