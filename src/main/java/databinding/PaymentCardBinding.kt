/*
 * Wires the pay card layout to PaymentCardViewModel by hand. viewModel must be set and setStub
 * must run before setLayout, because setLayout reads both and throws without them. setLayout sends
 * taps into the view model's subjects. For each observable field it paints the current value at
 * once and again on every change. The QR area is a separate PaymentCardPayBinding inflated from a
 * ViewStub.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.dorritor.`in`.catalogue.R
import com.quamenix.uqpay.screens.paycard.PaymentCardFragment.Companion.setBarcode
import com.quamenix.uqpay.screens.paycard.PaymentCardFragment.Companion.setQrCode
import paycard.PaymentCardViewModel

/** The pay card's layout: it shows [viewModel]'s state, again on each change, and hands the taps to it. */
class PaymentCardBinding(root: View) : PlainBinding(root) {
    /**
     * Found eagerly, so the layout must contain it; a tap on it turns the brightness toggle off.
     */
    val blurView: View = root.findViewById(R.id.blur_view)!!
    /**
     * Assigned by setStub; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var cardPayLayout: PaymentCardPayBinding
    var viewModel: PaymentCardViewModel? = null

    /** Inflates the card's QR area from its stub. */
    fun setStub() {
        // ViewStub.inflate swaps the stub for the inflated layout, and that layout's root becomes
        // cardPayLayout.root.
        cardPayLayout = PaymentCardPayBinding(root.findViewById<ViewStub>(R.id.card_pay_stub)!!.inflate())
    }

    /** Lays the view model's state out on the views and sends the taps to it. */
    fun setLayout() {
        // Throws a NullPointerException if viewModel was not set before this call.
        val model = viewModel!!
        val content = root.findViewById<View>(R.id.card_content)!!
        val errorText = root.findViewById<TextView>(R.id.card_error_text)!!
        val registerButton = root.findViewById<View>(R.id.card_register_button)!!
        val brightnessButton = root.findViewById<View>(R.id.card_brightness_button)!!
        // All three views emit the same Unit on actionClicks, so the view model cannot tell which
        // one was tapped.
        listOf(content, errorText, registerButton).forEach { it.setOnClickListener { model.actionClicks.onNext(Unit) } }
        // The button emits true and the blur view emits false, so one stream carries both
        // directions of the toggle.
        brightnessButton.setOnClickListener { model.brightnessToggles.onNext(true) }
        blurView.setOnClickListener { model.brightnessToggles.onNext(false) }
        root.findViewById<View>(R.id.card_change_device)!!.setOnClickListener { model.changeDeviceRequests.onNext(Unit) }
        // The link sends the string resource id of its text, not the resolved string.
        root.findViewById<View>(R.id.card_onboarding_link)!!
            .setOnClickListener { model.onboardingRequests.onNext(R.string.text_uqpay_onboarding_link) }
        root.findViewById<View>(R.id.card_landing_link)!!
            .setOnClickListener { model.landingRequests.onNext(R.string.text_uqpay_lp_title) }
        cardPayLayout.unlockButton.setOnClickListener { model.unlockRequests.onNext(Unit) }

        // Each show call paints the field's present value now and repaints on every later change
        // of that field.
        show(model.showLoading) { root.findViewById<View>(R.id.card_loading)!!.visible(model.showLoading.get()) }
        show(model.showContent) { content.visible(model.showContent.get()) }
        show(model.showRegisterButton) { registerButton.visible(model.showRegisterButton.get()) }
        // A null message sets null text, which leaves the error view empty.
        show(model.errorMessage) { errorText.text = model.errorMessage.get() }
        show(model.qrAreaVisible) { cardPayLayout.root.visible(model.qrAreaVisible.get()) }
        show(model.paymentCode) { cardPayLayout.qrImage.setQrCode(model.paymentCode.get()) }
        // memberId.get()!! runs right away in show, so memberId must already hold a value when
        // setLayout is called or it throws.
        show(model.memberId) { root.findViewById<TextView>(R.id.card_member_number)!!.setBarcode(model.memberId.get()!!) }
        show(model.cardName) { root.findViewById<TextView>(R.id.card_name)!!.text = model.cardName.get() }
        show(model.brightnessButtonVisible) { brightnessButton.visible(model.brightnessButtonVisible.get()) }
        // Visible only while locking is available and not yet unlocked; e.g. lockAvailable true
        // and unlockState false shows it, and any other pair hides it.
        val showUnlock = { cardPayLayout.unlockButton.visible(model.lockAvailable.get() && !model.unlockState.get()) }
        // Registered on both fields, because the result depends on each of them.
        show(model.lockAvailable, showUnlock)
        show(model.unlockState, showUnlock)
    }

    private fun View.visible(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden views take no layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Runs update once for the current value, then on every property change of field, whatever the
     * propertyId.
     */
    private fun show(field: Observable, update: () -> Unit) {
        update()
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = update()
        })
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentCardBinding =
            DataBindingUtil.inflate(inflater, R.layout.payment_card, parent, attachToParent)
    }
}

/** The card's QR area. */
class PaymentCardPayBinding(val root: View) {
    /**
     * All three views are looked up eagerly in the inflated stub layout; each !! throws if the
     * view is absent.
     */
    val cardPayContainer: ViewGroup = root.findViewById(R.id.card_pay_container)!!
    val qrImage: ImageView = root.findViewById(R.id.card_qr_image)!!
    val unlockButton: View = root.findViewById(R.id.card_unlock_button)!!
}
