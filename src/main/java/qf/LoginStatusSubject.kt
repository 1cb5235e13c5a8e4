package qf

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Whether an onboarding that leads to login is on screen; watchers get the latest value first. */
object LoginStatusSubject {
    /**
     * Starts false, so a subscriber gets false until something emits true.
     */
    private val subject = BehaviorSubject.createDefault(false)

    fun instance(): BehaviorSubject<Boolean> = subject
}
