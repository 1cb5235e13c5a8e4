/*
 * Runs the payment card screen. It shows a QR code and a grouped barcode for paying, or error and
 * maintenance messages, plus dialogs for registration, coupons, device changes and restrictions.
 * onAttach connects repository subjects to the view model for the view model's whole life.
 * onViewCreated subscribes the view-bound streams, merges seven status sources into a
 * CardViewMode, and routes button clicks by that mode. The fields paused, cardViewMode and
 * savedBrightness are shared across lifecycle callbacks: pause restores brightness, hides the
 * overlay and stops the QR timeout, and resume recomputes lock availability and reloads.
 */
package com.quamenix.uqpay.screens.paycard

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModelProvider
import alert.AlertDialogFragment
import base.UqpayBaseFragment
import com.quamenix.uqpay.screens.cardlist.CardListActivity
import com.quamenix.uqpay.screens.onboarding.OnboardingActivity
import com.dorritor.`in`.catalogue.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import common.NetworkObserver
import common.NetworkStatus
import contract.PaymentCardView
import databinding.PaymentCardBinding
import dialog.BiometricAuthHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.wasabeef.blurry.Blurry
import paycard.CardViewMode
import paycard.ChangeDeviceDialog
import paycard.CouponImageDialog
import paycard.CouponOfferDialog
import paycard.ExpiredDeviceDialog
import paycard.PaymentCardViewModel
import paycard.PaymentUnavailableDialog
import paycard.UqpayMaintenanceDialogFragment
import paycard.UqpayRestrictedDialog
import payment.PaymentHelper
import payment.PaymentMethodType
import timber.log.Timber
import util.DialogShower
import util.NetworkChecker
import util.PaymentDialogUtil
import util.ResourceTextStream

class PaymentCardFragment : UqpayBaseFragment(), PaymentCardView {

    companion object {
        @JvmStatic
        fun TextView.setBarcode(barcode: String) {
            val builder = StringBuilder()
            barcode.forEachIndexed { index, c ->
                builder.append(c)
                // Group the digits by four, without a trailing space after the third group
                if (index % 4 == 3 && index != 11) {
                    builder.append(" ")
                }
            }
            text = builder.toString()
        }

        // Draws the payment code as a QR code; without a code the image is cleared.
        @JvmStatic
        fun ImageView.setQrCode(data: String?) {
            // A null or empty code passes null to setImageBitmap, which clears the image.
            setImageBitmap(data?.takeIf { it.isNotEmpty() }?.let {
                val matrix = QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 256, 256)
                // The pixels are filled row by row: index i maps to column i % 256 and row i /
                // 256. Set modules are drawn black and the rest white.
                val pixels = IntArray(256 * 256) { i -> if (matrix[i % 256, i / 256]) Color.BLACK else Color.WHITE }
                Bitmap.createBitmap(pixels, 256, 256, Bitmap.Config.ARGB_8888)
            })
        }
    }

    @Inject
    lateinit var paymentHelper: PaymentHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PaymentCardViewModel

    lateinit var binding: PaymentCardBinding

    /**
     * Holds the window brightness from before the brightness toggle forced it to 1.0. Pause,
     * destroy-view and toggle-off write it back. onViewCreated captures it first, so a restore
     * never uses the initial 0f once the view exists.
     */
    private var savedBrightness = 0f

    /**
     * Set in onPause and cleared in onResume. While it is true, a mode change does not reset the
     * QR code, and the next resume skips the lock-setting flip.
     */
    private var paused = false
    /**
     * Cleared in onDestroyView, so these subscriptions end with the view.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Holds only the blur-overlay margin animation, so turning brightness off can stop it without
     * touching other subscriptions.
     */
    private val brightnessDisposables = CompositeDisposable()
    /**
     * Holds only the QR display timeout, which is cleared on pause and on each new display.
     */
    private val timerDisposables = CompositeDisposable()
    /**
     * Holds the last mode applied by updateCardViewMode. The action-click handler reads it to
     * decide where a click goes.
     */
    private var cardViewMode: CardViewMode = CardViewMode.MODE_LOADING

    /**
     * Applies a mode computed from the combined status stream, or forced by an error, by setting
     * the view state and the error message on the view model.
     */
    private fun updateCardViewMode(mode: CardViewMode, errorCode: Int?) {
        Timber.d("CardViewMode = $mode")
        // The QR code is reset only on a real change to a settled mode while the screen is in
        // front. For example, MODE_QR to MODE_MAINTENANCE resets it, while MODE_QR to MODE_LOADING
        // or MODE_QR to MODE_QR does not.
        if (cardViewMode != mode && mode != CardViewMode.MODE_LOADING && !paused) {
            viewModel.resetQrCode()
            viewModel.setForeground(false)
        }
        cardViewMode = mode
        when (mode) {
            CardViewMode.MODE_LOADING -> {
                viewModel.updateViewState(showContent = false, showLoading = true)
            }
            CardViewMode.MODE_PAYMENT_NOT_SET -> {
                viewModel.updateViewState(showContent = true)
                viewModel.setErrorMessage(getString(R.string.text_uqpay_error_not_payment))
            }
            CardViewMode.MODE_PAYMENT_FEATURE_DISABLE -> {
                viewModel.updateViewState(showContent = true)
                viewModel.setErrorMessage(getString(R.string.text_uqpay_error_pause))
            }
            CardViewMode.MODE_PAY_UNREGISTERED -> {
                viewModel.updateViewState(showContent = true, showRegisterButton = true)
                viewModel.qrAreaVisible.set(true)
                viewModel.setErrorMessage("")
            }
            CardViewMode.MODE_PAY_UNREGISTERED_MAINTENANCE -> {
                viewModel.updateViewState(showContent = false)
            }
            CardViewMode.MODE_MAINTENANCE -> {
                viewModel.updateViewState(showContent = true)
                viewModel.setErrorMessage(getString(R.string.text_uqpay_maintenance_title))
            }
            CardViewMode.MODE_QR -> {
                viewModel.updateViewState(showContent = true)
                viewModel.qrAreaVisible.set(true)
                viewModel.setErrorMessage("")
            }
            CardViewMode.MODE_PAYMENT_CARD_EXPIRED, CardViewMode.MODE_PAYMENT_ERROR -> {
                viewModel.updateViewState(showContent = true)
                viewModel.setErrorMessage(getString(R.string.text_uqpay_error_not_available))
            }
            CardViewMode.MODE_PAYMENT_NETWORK_ERROR -> {
                viewModel.updateViewState(showContent = false)
                viewModel.setErrorMessage(getString(R.string.text_no_internet_connection))
            }
            CardViewMode.MODE_PAYMENT_REGISTRATION_BLOCKED -> {
                viewModel.updateViewState(showContent = true)
                viewModel.setErrorMessage(getString(R.string.text_uqpay_error_usage_restrictions))
            }
            // errorCode is read only in this branch. Every other mode ignores it.
            CardViewMode.MODE_SYSTEM_ERROR -> {
                viewModel.updateViewState(showContent = false)
                viewModel.setErrorMessage(
                    resources.getString(R.string.text_app_error_occurred_with_code, errorCode.toString())
                )
            }
            else -> Unit
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is created here, before onCreateView, because the binding needs it.
        viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(PaymentCardViewModel::class.java)

        val applicationContext = requireActivity().applicationContext
        viewModel.networkObserver = NetworkObserver(applicationContext)

        // Each subscription below goes into viewModel.disposables, not the view's groups. They
        // stay tied to the view model's lifetime and do not follow view recreation.
        val repository = viewModel.repository
        val disposables = viewModel.disposables
        repository.syncPaymentSettings()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
            .addTo(disposables)
        repository.authResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.onAuthResult(it) }
            .addTo(disposables)
        repository.refreshSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.onRefreshRequested() }
            .addTo(disposables)
        viewModel.cardUpdates
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.onCardUpdated(it) }
            .addTo(disposables)
        repository.cardExpiredSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.onCardExpired() }
            .addTo(disposables)
        repository.startRegistrationSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.onStartRegistration(it) }
            .addTo(disposables)
        // The status fetch runs on the io scheduler. The Unit from toSingle is discarded, so the
        // subscription exists only to trigger the fetch.
        repository.fetchPaymentStatus(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .toSingle { Unit }
            .subscribe()
            .addTo(disposables)
        repository.cardInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.onCardInfo(it) }
            .addTo(disposables)
        val sharedPreferences = repository.local.sharedPreferences
        // A registration coupon is requested only when the coupon was asked for and the promotion
        // coupon has not yet been issued.
        if (sharedPreferences.getBoolean("registration_coupon_requested", false) &&
            !sharedPreferences.getBoolean("registration_promotion_coupon_issued", false)
        ) {
            viewModel.requestRegistrationCoupon()
        }
        // There is no observeOn here, so onCoupon runs on whatever thread couponSubject emits on.
        repository.couponSubject.hide()
            .subscribeBy(onNext = { viewModel.onCoupon() })
            .addTo(disposables)
        repository.cspHelper.errorSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { viewModel.onCspError(it) })
            .addTo(disposables)
        repository.maintenanceSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { viewModel.onMaintenanceChanged(it) })
            .addTo(disposables)

        // Empty member ids are dropped before they reach the view model.
        viewModel.repository.memberIdSubject.hide()
            .filter { it.isNotEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { viewModel.onMemberId(it) })
            .addTo(viewModel.disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentCardBinding.inflate(inflater, container, false)
        // The view model must be set before the stub and layout setup below, which run against the
        // same binding.
        binding.viewModel = viewModel

        PaymentDialogUtil.setUp(requireContext())

        binding.setStub()
        binding.setLayout()

        // The network observer is tied to the view's lifecycle rather than the fragment's, so it
        // follows each view creation.
        viewLifecycleOwner.lifecycle.addObserver(viewModel.networkObserver)

        return binding.root
    }

    override fun onDestroyView() {
        // View subscriptions are cleared first, so nothing updates the binding while brightness
        // and the overlay are being restored.
        viewDisposables.clear()
        val activity = requireActivity()
        val attributes = activity.window.attributes
        attributes.screenBrightness = savedBrightness
        activity.window.attributes = attributes
        hideBlurOverlay()
        brightnessDisposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        val activity = requireActivity()
        val attributes = activity.window.attributes
        attributes.screenBrightness = savedBrightness
        activity.window.attributes = attributes
        hideBlurOverlay()
        // The brightness button is shown again because brightness was just restored.
        viewModel.brightnessButtonVisible.set(true)
        brightnessDisposables.clear()
        paused = true
        Timber.d("onPause : ${cardViewMode.name}")
        super.onPause()
        // The QR timeout is stopped while paused. A new display after resume starts a fresh
        // 300-second timer.
        timerDisposables.clear()
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // A lock counts as available when the device has a secure keyguard. Without a
        // KeyguardManager or a secure keyguard, it falls back to whether biometric authentication
        // succeeds.
        val lockAvailable = if (keyguardManager == null || !keyguardManager.isDeviceSecure) {
            BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        } else {
            true
        }
        // paused is read before it is reset, so the check below can tell a resume after a pause
        // from a first resume.
        val wasPaused = paused
        paused = false
        val lockState = viewModel.lockAvailable
        val wasLockAvailable = lockState.get()
        lockState.set(lockAvailable)
        val repository = viewModel.repository
        val lockEnabled = repository.isLockEnabled()
        // Flips the stored lock setting when lock availability changed since the last resume, or
        // when unlockState equals the stored setting. Skipped on a resume that follows a pause.
        if (!wasPaused && (wasLockAvailable != lockAvailable || viewModel.unlockState.get() == lockEnabled)) {
            repository.setLockEnabled(!lockEnabled)
        }
        // With no lock available, biometric lock cannot stay enabled.
        if (!lockAvailable) {
            repository.setBiometricLockEnabled(false)
        }

        val biometricAvailable =
            BiometricManager.from(requireContext()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        viewModel.repository.setBiometricAvailable(biometricAvailable)
        // Foreground is set before reload, so the reload sees the screen as visible.
        viewModel.setForeground(true)
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.errorStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { error ->
                PaymentDialogUtil.showError(this, error, binding.root)
                updateCardViewMode(CardViewMode.MODE_PAYMENT_ERROR, null)
            })
            .addTo(viewDisposables)

        // throttleFirst passes the first click in each 200 ms window and drops the rest, which
        // keeps double taps from starting activities or dialogs twice.
        viewModel.actionClicks
            .throttleFirst(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                when (cardViewMode) {
                    CardViewMode.MODE_PAYMENT_NOT_SET -> {
                        val intent = Intent(context, CardListActivity::class.java)
                        requireActivity().startActivity(intent)
                    }
                    CardViewMode.MODE_PAY_UNREGISTERED -> {
                        paymentHelper.tracker?.sendEvent("UniqloPay", "Click_Registaration", "BelowQRCode")
                        paymentHelper.tracker?.logEvent(
                            "membership", "uniqlo_pay_registration", "uniqlo_pay_button"
                        )
                        val helper = viewModel.paymentHelper
                        helper.tracker?.logEvent("membership", "uniqlo_pay_registration", "uniqlo_pay_button")
                        // Clears pendingRegistration on this repository, then emits the
                        // pendingRegistration value read from the helper's repository to start
                        // registration.
                        viewModel.repository.pendingRegistration = false
                        val helperRepository = helper.repository
                        helperRepository.startRegistrationSubject.onNext(helperRepository.pendingRegistration)
                    }
                    CardViewMode.MODE_LOADING -> Unit
                    CardViewMode.MODE_PAY_UNREGISTERED_MAINTENANCE, CardViewMode.MODE_MAINTENANCE -> {
                        paymentHelper.sendScreenView("UqpayMaintenance")
                        UqpayMaintenanceDialogFragment().show(childFragmentManager, "")
                    }
                    CardViewMode.MODE_PAYMENT_ERROR, CardViewMode.MODE_PAYMENT_REGISTRATION_BLOCKED -> {
                        paymentHelper.sendScreenView("UqpayRestricted")
                        UqpayRestrictedDialog().show(childFragmentManager, "")
                    }
                    else -> {
                        val intent = Intent(context, CardListActivity::class.java)
                        requireActivity().startActivity(intent)
                    }
                }
            })
            .addTo(viewDisposables)

        viewModel.smsAuthRequests
            .throttleFirst(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                val activity = requireActivity()
                val intent = Intent(requireContext(), OnboardingActivity::class.java)
                intent.putExtra("isSmsAuthPage", true)
                activity.startActivity(intent)
            })
            .addTo(viewDisposables)

        viewModel.changeDeviceRequests
            .throttleFirst(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                paymentHelper.sendDialogView("UqpayChangeDevice")
                ChangeDeviceDialog().show(childFragmentManager, "")
            })
            .addTo(viewDisposables)

        // The value is true to brighten and false to restore. The brightness button is hidden
        // while the screen is brightened.
        viewModel.brightnessToggles
            .throttleFirst(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { brighten ->
                val helper = paymentHelper
                helper.tracker?.sendEvent("Membership", "Click", "BrightnessButton")
                helper.tracker?.logEvent("membership", "click_menu", "brightness_button")
                viewModel.brightnessButtonVisible.set(!brighten)
                if (brighten) {
                    // The brightness is saved before it is overwritten, so toggling off or pausing
                    // can put it back.
                    savedBrightness = requireActivity().window.attributes.screenBrightness
                    val activity = requireActivity()
                    val attributes = activity.window.attributes
                    attributes.screenBrightness = 1.0f
                    activity.window.attributes = attributes
                    binding.blurView.visibility = View.VISIBLE
                    // Moves the overlay down one pixel per tick, one tick every 125 ms from 0. For
                    // example, after 2 seconds tick 16 sets topMargin to 16. Ticks stop once the
                    // overlay is not visible.
                    Observable.interval(0L, 125L, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .takeUntil { binding.blurView.visibility != View.VISIBLE }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onNext = { tick ->
                            val params = binding.blurView.layoutParams as FrameLayout.LayoutParams
                            params.topMargin = tick.toInt()
                            binding.blurView.layoutParams = params
                        })
                        .addTo(brightnessDisposables)
                } else {
                    val activity = requireActivity()
                    val attributes = activity.window.attributes
                    attributes.screenBrightness = savedBrightness
                    activity.window.attributes = attributes
                    hideBlurOverlay()
                    // Clearing the group also ends the animation if it is still running.
                    brightnessDisposables.clear()
                }
            })
            .addTo(viewDisposables)

        val repository = viewModel.repository
        // doAfterNext passes each payment status to the view model after combineLatest has
        // received it. doOnError reports a failure before it reaches onErrorReturnItem.
        val paymentStatus = repository.observePaymentStatus(false)
            .doAfterNext { viewModel.onPaymentStatus(it) }
            .doOnError { viewModel.onPaymentStatusError(it) }
        val refreshing = viewModel.refreshSubject.hide().startWithItem(false)
        val memberStatus = repository.observeMemberStatus()
        val smsAuth = repository.smsAuthSubject.hide()
        val network = viewModel.networkObserver.networkStream.hide()
        // refreshing, status and errors start with an initial item each. combineLatest therefore
        // needs only paymentStatus, memberStatus, smsAuth and network to emit before the first
        // mode is resolved.
        val status = repository.statusSubject.hide().startWithItem(NetworkStatus.DEFAULT)
        val errors = repository.errorSubject.hide().startWithItem(Throwable(""))
        Observable.combineLatest(
            paymentStatus, refreshing, memberStatus, smsAuth, network, status, errors
        ) { payment, isRefreshing, member, sms, networkState, statusType, error ->
            viewModel.resolveCardViewMode(payment, isRefreshing, member, sms, networkState, statusType, error)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(Pair(CardViewMode.MODE_PAYMENT_ERROR, null))
            .subscribeBy(onNext = { viewMode ->
                Timber.d("[PayCardFragment] cardViewUpdateStream mode = $viewMode")
                updateCardViewMode(viewMode.first, viewMode.second)
            })
            .addTo(viewDisposables)

        // The Triple carries a flag that picks the dialog, the registered id and the payment
        // method type. Events with an empty id are dropped, and bursts within 500 ms collapse to
        // the first event.
        viewModel.repository.registeredPaymentCardSubject.hide()
            .filter { it.second.isNotEmpty() }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { registered ->
                Timber.d("[PayCardFragment] registeredPaymentCard, registered id = $registered")
                viewModel.reload()
                paymentHelper.sendScreenView("UqpaySuccessAddpayment")
                when (registered.third) {
                    PaymentMethodType.CREDIT_CARD -> paymentHelper.tracker?.logEvent(
                        "uniqlo_pay", "uniqlo_pay_registration", "creditcard_registration_completed"
                    )
                    PaymentMethodType.BANK_ACCOUNT -> paymentHelper.tracker?.logEvent(
                        "uniqlo_pay", "uniqlo_pay_registration", "bankaccount_registration_completed"
                    )
                    PaymentMethodType.D_PAY -> paymentHelper.tracker?.logEvent(
                        "uniqlo_pay", "uniqlo_pay_registration", "dpayaccount_registration_completed"
                    )
                    else -> Unit
                }
                val cardId = registered.second
                if (registered.first) {
                    // Yes/No dialog: Yes confirms the registration with true, and No confirms it
                    // with false.
                    val bundle = Bundle()
                    val fragmentManager = childFragmentManager
                    val owner = viewLifecycleOwner
                    bundle.putInt("title", R.string.text_uqpay_regist_payment_complete_title)
                    bundle.putInt("message", R.string.text_uqpay_regist_payment_complete_description_02)
                    // The listeners use viewLifecycleOwner, so they are removed when the view is
                    // destroyed. A later registration with the same key replaces the earlier
                    // listener.
                    fragmentManager.setFragmentResultListener("positive_listener", owner) { _, _ ->
                        viewModel.onRegistrationConfirmed(cardId, true)
                    }
                    bundle.putInt("positive_label", R.string.text_yes)
                    fragmentManager.setFragmentResultListener("negative_listener", owner) { _, _ ->
                        viewModel.onRegistrationConfirmed(cardId, false)
                    }
                    bundle.putInt("negative_label", R.string.text_no)
                    val dialog = AlertDialogFragment()
                    dialog.arguments = bundle
                    DialogShower.show(dialog, childFragmentManager, "")
                } else {
                    // Single-button dialog: OK confirms with false, and dismissing the dialog only
                    // reloads.
                    val bundle = Bundle()
                    val fragmentManager = childFragmentManager
                    val owner = viewLifecycleOwner
                    bundle.putInt("title", R.string.text_uqpay_regist_payment_complete_title)
                    bundle.putInt("message", R.string.text_uqpay_regist_payment_complete_description_01)
                    fragmentManager.setFragmentResultListener("positive_listener", owner) { _, _ ->
                        viewModel.onRegistrationConfirmed(cardId, false)
                    }
                    bundle.putInt("positive_label", android.R.string.ok)
                    fragmentManager.setFragmentResultListener("dismiss_listener", owner) { _, _ ->
                        viewModel.reload()
                    }
                    val dialog = AlertDialogFragment()
                    dialog.arguments = bundle
                    DialogShower.show(dialog, childFragmentManager, "")
                }
            })
            .addTo(viewDisposables)

        // Restart the QR display timeout each time the code is shown
        viewModel.qrDisplayedStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Clearing first leaves only the latest timer running, so the code is reset 300
                // seconds (five minutes) after the most recent display.
                timerDisposables.clear()
                Observable.timer(300L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = { viewModel.resetQrCode() })
                    .addTo(timerDisposables)
            }
            .addTo(viewDisposables)

        viewModel.unlockRequests
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A successful biometric prompt unlocks through the view model.
                BiometricAuthHelper.authenticate(this) { viewModel.onUnlocked() }
            }
            .addTo(viewDisposables)

        // onQrUnlocked runs in doOnNext before observeOn, so it runs on the emitting thread, ahead
        // of the main-thread handling.
        viewModel.repository.qrUnlockedSubject.hide()
            .doOnNext { viewModel.onQrUnlocked(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { unlocked ->
                Timber.d(
                    "qrCodeUnlockedStream : $unlocked, blurEffectState : ${viewModel.blurEffectState.get()}"
                )
                // Blurs the card area only while the QR code is locked and a lock is available. A
                // locked state without an available lock takes the removal path below.
                if (!unlocked && viewModel.lockAvailable.get()) {
                    val container = binding.cardPayLayout.cardPayContainer
                    val blurState = viewModel.blurEffectState
                    // blurEffectState keeps a second blur from being layered on top of an existing
                    // one.
                    if (blurState.get()) {
                        return@subscribe
                    }
                    blurState.set(true)
                    // The overlay tint is white at alpha 204 of 255, about 80 percent opaque,
                    // drawn asynchronously onto the container.
                    Blurry.with(context)
                        .async()
                        .color(Color.argb(204, 255, 255, 255))
                        .radius(1)
                        .sampling(10)
                        .onto(container)
                    return@subscribe
                }
                val container = binding.cardPayLayout.cardPayContainer
                val blurState = viewModel.blurEffectState
                // The blur is removed only if one was applied, and the flag is cleared so a later
                // lock can blur again.
                if (blurState.get()) {
                    blurState.set(false)
                    Blurry.delete(container)
                }
            }
            .addTo(viewDisposables)

        viewModel.expiredDeviceEvents
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The flag lives on the view model, so the expired-device dialog appears at most
                // once per view model, even across view recreation.
                if (!viewModel.expiredDialogShown) {
                    viewModel.expiredDialogShown = true
                    paymentHelper.sendScreenView("UqpayExpiredDevice")
                    ExpiredDeviceDialog().show(childFragmentManager, "")
                }
            }
            .addTo(viewDisposables)

        viewModel.paymentUnavailableEvents
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // There is no shown-flag here, so each event that passes the 500 ms throttle opens
                // another dialog.
                PaymentUnavailableDialog().show(childFragmentManager, "")
            }
            .addTo(viewDisposables)

        ResourceTextStream.bind(viewModel.onboardingRequests, resources)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val intent = Intent(requireContext(), OnboardingActivity::class.java)
                intent.putExtra("isOnboardingPage", true)
                startActivity(intent)
            }
            .addTo(viewDisposables)

        ResourceTextStream.bind(viewModel.landingRequests, resources)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val intent = Intent(requireContext(), OnboardingActivity::class.java)
                intent.putExtra("isLandingPage", true)
                startActivity(intent)
            }
            .addTo(viewDisposables)

        // Reload the card screen once the network comes back
        val networkObserver = viewModel.networkObserver
        // If the device is already online, never() makes sure the fragment is not replaced.
        // Otherwise the stream completes right after the first true value, and completion replaces
        // this fragment with a new instance.
        val reconnected = if (NetworkChecker.isConnected(networkObserver.context)) {
            Observable.never()
        } else {
            viewModel.networkObserver.networkStream.hide()
                .takeUntil { isConnected -> isConnected }
                .observeOn(AndroidSchedulers.mainThread())
        }
        reconnected
            .subscribeBy(onComplete = ReplaceCardFragmentAction(this))
            .addTo(viewDisposables)

        viewModel.couponImageStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { image ->
                val dialog = CouponImageDialog()
                val bundle = Bundle()
                bundle.putString("image", image.url)
                dialog.arguments = bundle
                // This dialog is shown on the parent's fragment manager with a fixed tag, unlike
                // the child-manager dialogs above.
                dialog.show(parentFragmentManager, "coupon_dialog")
            }
            .addTo(viewDisposables)

        viewModel.couponOfferEvents
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The same once-per-view-model guard as the expired-device dialog applies here.
                if (!viewModel.couponOfferShown) {
                    viewModel.couponOfferShown = true
                    DialogShower.show(CouponOfferDialog(), parentFragmentManager, "")
                }
            }
            .addTo(viewDisposables)

        viewModel.restrictedEvents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                UqpayRestrictedDialog().show(childFragmentManager, "")
            })
            .addTo(viewDisposables)

        // The QR code is reset when the view is created, so a new view never starts with a code
        // from before.
        viewModel.resetQrCode()
        savedBrightness = requireActivity().window.attributes.screenBrightness
    }

    /**
     * topMargin is reset to 0 so the next brighten animation starts from the top. Setting GONE
     * also makes the running interval's takeUntil end it.
     */
    fun hideBlurOverlay() {
        val params = binding.blurView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 0
        binding.blurView.layoutParams = params
        binding.blurView.visibility = View.GONE
        binding.blurView.invalidate()
    }
}
