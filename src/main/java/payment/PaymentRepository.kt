/*
 * Keeps payment data in one place: it calls PaymentServer, holds the last payment and member
 * status in BehaviorSubjects, relays app events to the pay card through PublishSubjects, and
 * writes device flags to SharedPreferences. Completable server calls pass through reported(). That
 * turns success into NetworkStatus.DEFAULT, and failure into an errorSubject event followed by
 * NetworkStatus.ERROR, then completes, so callers never see the error. Payment status is fetched
 * lazily unless forced. syncPaymentSettings loads member status before payment status.
 */
package payment

import com.quamenix.data.coupon.entity.CouponImageItem
import common.NetworkStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/** The app's payment data: what it sends to and last heard from the payment server. */
@Singleton
class PaymentRepository @Inject constructor(val server: PaymentServer, val local: LocalPaymentData) {

    /** The device's push token, registered with the server by [registrationToken]. */
    var pushToken: String? = null

    /** The payment status the server last answered. */
    val paymentStatus: BehaviorSubject<PaymentStatus> = BehaviorSubject.create()

    /** Asks the server for the payment status, as [loadPaymentStatus]; a failure goes to [statusSubject]. */
    fun fetchPaymentStatus(force: Boolean): Completable = loadPaymentStatus(force).reported()

    /** Asks the server for the payment status; unless [force], a status already heard is kept. */
    private fun loadPaymentStatus(force: Boolean): Completable =
        if (!force && paymentStatus.hasValue()) Completable.complete()
        else server.paymentStatus().doOnSuccess(paymentStatus::onNext).ignoreElement()

    /** Registers the push token with the server (unregisters it when not [register]); nothing to do without one. */
    fun registrationToken(register: Boolean): Maybe<String> =
        pushToken?.let { server.registerPushToken(it, register).toMaybe() } ?: Maybe.empty()

    // What the pay card follows: what the app's screens and messages report, and the server's answers.

    /** The device's SMS authentication: true once it passed, false once it expired. */
    val authResultSubject: PublishSubject<Boolean> = PublishSubject.create()

    /** Asks the pay card to load again. */
    val refreshSubject: PublishSubject<Unit> = PublishSubject.create()

    /** The main payment method can no longer pay. */
    val cardExpiredSubject: PublishSubject<Unit> = PublishSubject.create()

    /** Starts a payment registration, telling whether it was [pendingRegistration]. */
    val startRegistrationSubject: PublishSubject<Boolean> = PublishSubject.create()

    var pendingRegistration = false

    /** The main payment method's label. */
    val cardInfoSubject: PublishSubject<String> = PublishSubject.create()

    /** A coupon arrived for the member. */
    val couponSubject: PublishSubject<Unit> = PublishSubject.create()

    /** Payment maintenance began (true) or ended. */
    val maintenanceSubject: PublishSubject<Boolean> = PublishSubject.create()

    /** A payment method was registered: whether the member already had one, its id and its type. */
    val registeredPaymentCardSubject: PublishSubject<Triple<Boolean, String, PaymentMethodType>> = PublishSubject.create()

    /** Whether the payment code may be seen (it is locked while the lock setting is on). */
    val qrUnlockedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Updated with each member status. A late subscriber gets the last id at once.
     */
    val memberIdSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /** Whether this device passed SMS authentication; kept across starts. */
    val smsAuthSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(local.sharedPreferences.getBoolean(SMS_AUTHENTICATED, false))

    /** How the last server call went, and the error the last failed one gave. */
    val statusSubject: PublishSubject<NetworkStatus> = PublishSubject.create()
    /**
     * For a failed reported call, this emits before statusSubject gets ERROR.
     */
    val errorSubject: PublishSubject<Throwable> = PublishSubject.create()

    val cspHelper = CspHelper()

    /**
     * Fed only by syncPaymentSettings and register. Read-only from outside through
     * observeMemberStatus.
     */
    private val memberStatus = BehaviorSubject.create<MemberStatus>()

    /** Brings the member's payment set-up and status in from the server; a failure goes to [statusSubject]. */
    fun syncPaymentSettings(): Completable =
        server.memberStatus().doOnSuccess(::onMemberStatus).ignoreElement().andThen(loadPaymentStatus(true)).reported()

    /** The payment status, asked of the server first when [force] or when none was heard yet. */
    fun observePaymentStatus(force: Boolean): Observable<PaymentStatus> =
        loadPaymentStatus(force).andThen(paymentStatus.hide())

    /**
     * Makes no server call. It emits only after a sync or a registration has succeeded.
     */
    fun observeMemberStatus(): Observable<MemberStatus> = memberStatus.hide()

    fun register(): Completable = server.register().doOnSuccess(::onMemberStatus).ignoreElement().reported()

    /**
     * Not reported: a failure reaches the caller's error path.
     */
    fun paymentCode(): Single<String> = server.paymentCode()

    /**
     * After the change succeeds, the payment status is reloaded by force, so paymentStatus carries
     * the new cardId. A failure in either step is reported once.
     */
    fun setMainCard(cardId: String): Completable = server.setMainCard(cardId).andThen(loadPaymentStatus(true)).reported()

    /** The registration coupon's image, once; the coupon is then marked as issued. */
    fun registrationCoupon(): Maybe<CouponImageItem> =
        server.registrationCoupon().doOnSuccess { save("registration_promotion_coupon_issued", true) }

    fun setSmsAuthenticated(authenticated: Boolean) {
        // Stored first, then emitted. smsAuthSubject starts from this stored value on the next
        // start.
        save(SMS_AUTHENTICATED, authenticated)
        smsAuthSubject.onNext(authenticated)
    }

    /**
     * false when never stored.
     */
    fun isLockEnabled() = local.sharedPreferences.getBoolean(LOCK_ENABLED, false)

    fun setLockEnabled(enabled: Boolean) = save(LOCK_ENABLED, enabled)

    fun setBiometricLockEnabled(enabled: Boolean) = save("biometric_lock_enabled", enabled)

    fun setBiometricAvailable(available: Boolean) = save("biometric_available", available)

    /**
     * apply updates the in-memory value at once and writes to disk in the background.
     */
    private fun save(key: String, value: Boolean) = local.sharedPreferences.edit().putBoolean(key, value).apply()

    private fun onMemberStatus(status: MemberStatus) {
        // The member status goes out before the member id.
        memberStatus.onNext(status)
        memberIdSubject.onNext(status.memberId)
    }

    /**
     * For example, a failed sync emits the error on errorSubject, then ERROR on statusSubject, and
     * completes. A successful one emits only DEFAULT.
     */
    private fun Completable.reported() = doOnComplete { statusSubject.onNext(NetworkStatus.DEFAULT) }
        .doOnError {
            errorSubject.onNext(it)
            statusSubject.onNext(NetworkStatus.ERROR)
        }
        .onErrorComplete()

    private companion object {
        // These keys are what is stored on the device. Changing one loses the value stored under
        // the old key.
        const val SMS_AUTHENTICATED = "sms_authenticated"
        const val LOCK_ENABLED = "lock_enabled"
    }
}
