/*
 * One shared instance keeps the flag in a BehaviorSubject seeded with false, so each new
 * subscriber at once receives the latest value.
 */
package consent

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Whether the startup consent screen is showing; StartupConsentActivity publishes it over its life. */
class ConsentState private constructor() {

    val showing: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    fun publish(showing: Boolean) = this.showing.onNext(showing)

    companion object {
        val instance = ConsentState()
    }
}
