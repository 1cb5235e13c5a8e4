/*
 * Holds the pay card's state for a data-bound layout: observable fields the layout reads, subjects
 * the layout pushes taps into, and subjects the screen listens to so it can show dialogs or open
 * other screens. The screen calls resolveCardViewMode with the latest streams, which stores the
 * mode it picks. A payment code is fetched only while that stored mode is QR and the screen has
 * marked itself in front. Server work runs on the io scheduler and lands on the main thread. Every
 * subscription goes into disposables, which are cleared in onCleared. Failures of calls made here
 * come out of errorStream.
 */
package paycard

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.quamenix.data.coupon.entity.CouponImageItem
import com.quamenix.uqpay.exceptions.CspRegisterException
import common.NetworkObserver
import common.NetworkStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import payment.MemberStatus
import payment.PaymentHelper
import payment.PaymentRepository
import payment.PaymentServerException
import payment.PaymentStatus
import timber.log.Timber

/**
 * The pay card: the mode it is in, what its layout shows, the payment code it draws, the taps the layout
 * reports and the events the screen answers with a dialog or another screen.
 */
class PaymentCardViewModel @Inject constructor(
    val repository: PaymentRepository,
    val paymentHelper: PaymentHelper,
) : ViewModel() {

    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkObserver: NetworkObserver

    /**
     * Holds every subscription this class starts. Clearing it in onCleared stops late server
     * answers from writing into the fields.
     */
    val disposables = CompositeDisposable()

    val showContent = ObservableBoolean()
    /**
     * Starts true, so the layout shows loading until the first updateViewState call.
     */
    val showLoading = ObservableBoolean(true)
    val showRegisterButton = ObservableBoolean()
    val qrAreaVisible = ObservableBoolean()
    val errorMessage = ObservableField("")
    /**
     * Null means no code is shown. resetQrCode sets it back to null.
     */
    val paymentCode = ObservableField<String>()
    val memberId = ObservableField("")
    val cardName = ObservableField("")
    val brightnessButtonVisible = ObservableBoolean(true)
    val lockAvailable = ObservableBoolean()
    /**
     * Mirrors the repository's unlock state, passed in through onQrUnlocked.
     */
    val unlockState = ObservableBoolean()
    val blurEffectState = ObservableBoolean()

    // The layout's taps; the two links send the id of their text.
    val actionClicks: PublishSubject<Unit> = PublishSubject.create()
    val changeDeviceRequests: PublishSubject<Unit> = PublishSubject.create()
    val brightnessToggles: PublishSubject<Boolean> = PublishSubject.create()
    val unlockRequests: PublishSubject<Unit> = PublishSubject.create()
    val onboardingRequests: PublishSubject<Int> = PublishSubject.create()
    val landingRequests: PublishSubject<Int> = PublishSubject.create()

    /** True while the card loads again on request. */
    val refreshSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Fires from onStartRegistration when the member is not blocked.
     */
    val smsAuthRequests: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Fires right after a new code is stored in paymentCode, so a listener can already read it.
     */
    val qrDisplayedStream: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Fires when onAuthResult reports that SMS authentication expired.
     */
    val expiredDeviceEvents: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Fires from onCardExpired, before the card reloads.
     */
    val paymentUnavailableEvents: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Fires from onStartRegistration when the last payment status says the member is blocked.
     */
    val restrictedEvents: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Fires once for each onCoupon call.
     */
    val couponOfferEvents: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Gets the coupon image from requestRegistrationCoupon. When the server has no coupon, nothing
     * is emitted.
     */
    val couponImageStream: PublishSubject<CouponImageItem> = PublishSubject.create()
    /**
     * Kept private so only this class can emit. Outside code reads it through errorStream.
     */
    private val errors = PublishSubject.create<Throwable>()

    /** The main payment method's id, on each change after the first. */
    val cardUpdates: Observable<String> =
        repository.paymentStatus.map { it.cardId.orEmpty() }.distinctUntilChanged().skip(1)

    /**
     * Kept in the ViewModel, so these flags survive a configuration change of the screen.
     */
    var expiredDialogShown = false
    var couponOfferShown = false

    /**
     * Gates fetchPaymentCode. Only setForeground(true) sets it.
     */
    private var foreground = false
    /**
     * Starts as MODE_LOADING, so no code is fetched before the first resolveCardViewMode call.
     */
    private var resolvedMode = CardViewMode.MODE_LOADING

    /**
     * hide() stops callers from casting back to the subject and emitting into it.
     */
    fun errorStream(): Observable<Throwable> = errors.hide()

    /** The mode the card is in, with the server's error code in MODE_SYSTEM_ERROR. */
    fun resolveCardViewMode(
        payment: PaymentStatus,
        isRefreshing: Boolean,
        member: MemberStatus,
        smsAuthenticated: Boolean,
        connected: Boolean,
        status: NetworkStatus,
        error: Throwable,
    ): Pair<CardViewMode, Int?> {
        // Both must hold. A member registered on the server whose device has not passed SMS
        // authentication counts as unregistered.
        val registered = member.isRegistered && smsAuthenticated
        // The first true branch wins, so order sets priority. For example: connected, not
        // refreshing, status DEFAULT, maintenance on and registered gives MODE_MAINTENANCE even if
        // the member is blocked. The result is also stored for fetchPaymentCode.
        resolvedMode = when {
            !connected -> CardViewMode.MODE_PAYMENT_NETWORK_ERROR
            isRefreshing -> CardViewMode.MODE_LOADING
            status == NetworkStatus.ERROR -> CardViewMode.MODE_SYSTEM_ERROR
            payment.isMaintenance ->
                if (registered) CardViewMode.MODE_MAINTENANCE else CardViewMode.MODE_PAY_UNREGISTERED_MAINTENANCE
            payment.isBlocked -> CardViewMode.MODE_PAYMENT_REGISTRATION_BLOCKED
            !registered -> CardViewMode.MODE_PAY_UNREGISTERED
            !payment.isEnabled -> CardViewMode.MODE_PAYMENT_FEATURE_DISABLE
            payment.cardId == null -> CardViewMode.MODE_PAYMENT_NOT_SET
            payment.isCardExpired -> CardViewMode.MODE_PAYMENT_CARD_EXPIRED
            else -> CardViewMode.MODE_QR
        }
        // Null unless the error is a PaymentServerException.
        val errorCode = (error as? PaymentServerException)?.code
        // For example, MODE_SYSTEM_ERROR with a PaymentServerException of code 500 gives
        // (MODE_SYSTEM_ERROR, 500). Any other mode pairs with null, even when the error carries a
        // code.
        return resolvedMode to errorCode.takeIf { resolvedMode == CardViewMode.MODE_SYSTEM_ERROR }
    }

    /** Shows the content or the loading state; the QR area stays hidden until the mode shows it. */
    fun updateViewState(showContent: Boolean, showLoading: Boolean = false, showRegisterButton: Boolean = false) {
        this.showContent.set(showContent)
        this.showLoading.set(showLoading)
        this.showRegisterButton.set(showRegisterButton)
        // Always hides the QR area. A mode that shows the code must set qrAreaVisible after
        // calling this.
        qrAreaVisible.set(false)
    }

    fun setErrorMessage(message: String) = errorMessage.set(message)

    /** Drops the payment code; it stays locked while the lock setting is on. */
    fun resetQrCode() {
        // Clears the code the layout shows. A new one comes only from fetchPaymentCode.
        paymentCode.set(null)
        // Reports the code as unlocked only when the lock setting is off. With the lock on, it
        // stays locked until onUnlocked.
        repository.qrUnlockedSubject.onNext(!repository.isLockEnabled())
    }

    /**
     * The screen sets this on resume, and clears it on each change of mode right after dropping the code: the
     * screen is still in front then, so a new QR mode brings its own code.
     */
    fun setForeground(foreground: Boolean) {
        // Passing true sets the flag. Passing false leaves the flag as it is and only tries a
        // fetch, which runs if the flag is already set and the mode is QR.
        if (foreground) this.foreground = true else fetchPaymentCode()
    }

    fun reload() {
        // The repository's reported() turns a failure into completion, so no error reaches this
        // subscribe. Failures surface through the repository's errorSubject and statusSubject.
        load().subscribe().addTo(disposables)
    }

    /** While the screen is in front, a payment status that leaves the card in QR mode brings a payment code. */
    fun onPaymentStatus(status: PaymentStatus) {
        Timber.d("payment status = $status")
        // The status itself is only logged. Whether a code is fetched depends on the mode stored
        // by the last resolveCardViewMode call, so the screen must resolve the mode before calling
        // this.
        fetchPaymentCode()
    }

    private fun fetchPaymentCode() {
        // Returns early outside QR mode or before the screen has marked itself in front.
        if (!foreground || resolvedMode != CardViewMode.MODE_QR) return
        // Not reported through the repository, so a failure comes here and goes out through
        // errorStream.
        repository.paymentCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                paymentCode.set(it)
                qrDisplayedStream.onNext(Unit)
            }, errors::onNext)
            .addTo(disposables)
    }

    fun onPaymentStatusError(error: Throwable) = errors.onNext(error)

    /** A passed SMS authentication registers the member for payment; an expired one is told. */
    fun onAuthResult(authenticated: Boolean) {
        // The flag is stored before registering, so it is kept even if registration fails.
        repository.setSmsAuthenticated(authenticated)
        if (authenticated) {
            // On success, the repository's member status and member id take the answer. A failure
            // is reported there and completes.
            repository.register().subscribeOn(Schedulers.io()).subscribe().addTo(disposables)
        } else {
            expiredDeviceEvents.onNext(Unit)
        }
    }

    fun onRefreshRequested() {
        // true goes out before the load and false when it ends. Because load completes even on
        // failure, the refresh indicator always turns off, on the main thread.
        refreshSubject.onNext(true)
        load().observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshSubject.onNext(false) }
            .addTo(disposables)
    }

    /** A code drawn for another card no longer pays. */
    fun onCardUpdated(cardId: String) {
        Timber.d("main card = $cardId")
        // Only the id is logged. The code is dropped, and a new one comes from a later fetch.
        resetQrCode()
    }

    fun onCardExpired() {
        paymentUnavailableEvents.onNext(Unit)
        // Syncs member and payment status again after the event goes out.
        reload()
    }

    /** Registration starts with the SMS authentication, unless the member may not register. */
    fun onStartRegistration(pending: Boolean) {
        Timber.d("registration, pending = $pending")
        // With no payment status heard yet, the member counts as not blocked and goes to SMS
        // authentication. pending is only logged.
        if (repository.paymentStatus.value?.isBlocked == true) restrictedEvents.onNext(Unit)
        else smsAuthRequests.onNext(Unit)
    }

    fun onCardInfo(label: String) = cardName.set(label)

    fun requestRegistrationCoupon() {
        // A Maybe: when the server has no coupon it completes empty, and neither couponImageStream
        // nor errors fires.
        repository.registrationCoupon()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(couponImageStream::onNext, errors::onNext)
            .addTo(disposables)
    }

    fun onCoupon() = couponOfferEvents.onNext(Unit)

    fun onCspError(error: CspRegisterException) = errors.onNext(error)

    /** No code stays on the card while payment is under maintenance. */
    fun onMaintenanceChanged(maintenance: Boolean) {
        // The code is dropped before the reload starts, so it never shows while the reload runs.
        // The reload happens either way.
        if (maintenance) resetQrCode()
        reload()
    }

    fun onMemberId(memberId: String) = this.memberId.set(memberId)

    /** The member answered whether the registered payment method [cardId] becomes the main one. */
    fun onRegistrationConfirmed(cardId: String, makeMain: Boolean) {
        // setMainCard reloads the payment status itself after the change. Otherwise a full reload
        // syncs member and payment status.
        if (makeMain) repository.setMainCard(cardId).subscribeOn(Schedulers.io()).subscribe().addTo(disposables)
        else reload()
    }

    /**
     * Only tells the repository. unlockState changes when onQrUnlocked is called.
     */
    fun onUnlocked() = repository.qrUnlockedSubject.onNext(true)

    fun onQrUnlocked(unlocked: Boolean) = unlockState.set(unlocked)

    /**
     * Never fails downstream, because syncPaymentSettings reports its errors and completes.
     */
    private fun load(): Completable = repository.syncPaymentSettings().subscribeOn(Schedulers.io())

    /**
     * Disposes every running call started here.
     */
    override fun onCleared() = disposables.clear()
}
