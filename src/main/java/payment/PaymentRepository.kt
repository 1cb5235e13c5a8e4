package payment

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/** The app's payment data: what it sends to and last heard from the payment server. */
@Singleton
class PaymentRepository @Inject constructor(val server: PaymentServer) {

    /** The device's push token, registered with the server by [registrationToken]. */
    var pushToken: String? = null

    /** The payment status the server last answered. */
    val paymentStatus: BehaviorSubject<PaymentStatus> = BehaviorSubject.create()

    /** Asks the server for the payment status; unless [force], a status already heard is kept. */
    fun fetchPaymentStatus(force: Boolean): Completable =
        if (!force && paymentStatus.hasValue()) Completable.complete()
        else server.paymentStatus().doOnSuccess(paymentStatus::onNext).ignoreElement()

    /** Registers the push token with the server (unregisters it when not [register]); nothing to do without one. */
    fun registrationToken(register: Boolean): Maybe<String> =
        pushToken?.let { server.registerPushToken(it, register).toMaybe() } ?: Maybe.empty()
}
