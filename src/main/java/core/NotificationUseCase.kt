/*
 * Message and token calls go straight to the notification server, with the message Single turned
 * into an Observable for callers. The payment refresh is the exception: it is subscribed here on
 * the io scheduler and held in a composite that dispose ends.
 */
package core

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import logging.AppLogger
import payment.PaymentRepository

/** What a push asks of the app's servers: messages, the FCM token and its state, and completed payments. */
class NotificationUseCase @Inject constructor(
    val server: NotificationServer,
    private val paymentRepository: PaymentRepository,
) {
    /**
     * Holds only the payment refresh subscriptions; once disposed, any subscription added later is
     * disposed at once.
     */
    private val disposables = CompositeDisposable()

    /** A payment was completed (its push said [body]): asks the payment server for the member's payment status again. */
    fun onPaymentCompleted(body: String?) {
        // The push body is not read. The repository call gets force = true, success is ignored and
        // failures are only logged, so the caller never learns the outcome.
        paymentRepository.fetchPaymentStatus(force = true)
            .subscribeOn(Schedulers.io())
            .subscribe({}, AppLogger.logger::logException)
            .addTo(disposables)
    }

    fun fetchMessage(pushType: String, messageId: String): Observable<NotificationMessage> =
        server.message(pushType, messageId).toObservable()

    fun updateFcmToken(token: String): Completable = server.updateFcmToken(token)

    fun updateFcmTokenState(token: String, isUpdated: Boolean): Completable =
        server.updateFcmTokenState(token, isUpdated)

    /** Stops the requests still running. */
    fun dispose() = disposables.dispose()
}
