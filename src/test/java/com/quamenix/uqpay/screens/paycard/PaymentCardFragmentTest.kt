/*
 * Exercises the payment card fragment in a plain activity against an in-memory payment server
 * reached through the fragment's view model and repository. IO work runs on the main looper and
 * timers on a test scheduler, so idle() first moves time one second and then runs what the main
 * thread has queued. Tests set the server's state, call comeBack() so the fragment reloads on
 * resume, then read the card's views, started activities, child dialogs, window brightness or the
 * server; the mode shown decides both the text and what a tap does.
 */
package com.quamenix.uqpay.screens.paycard

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorritor.`in`.catalogue.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.quamenix.uqpay.screens.cardlist.CardListActivity
import com.quamenix.uqpay.screens.onboarding.OnboardingActivity
import com.quamenix.uqpay.screens.paycard.PaymentCardFragment.Companion.setBarcode
import alert.AlertDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import paycard.UqpayMaintenanceDialogFragment
import paycard.UqpayRestrictedDialog
import payment.InMemoryPaymentServer
import payment.PaymentMethodType
import payment.PaymentServerException
import payment.PaymentStatus

@RunWith(RobolectricTestRunner::class)
class PaymentCardFragmentTest {

    // Server calls run after what the main thread has queued, as they would off it; timers wait for the test.
    private val time = TestScheduler()
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var fragment: PaymentCardFragment

    /**
     * Getters rather than stored values, so they follow fragment after a test replaces it.
     */
    private val repository get() = fragment.viewModel.repository
    private val server get() = repository.server as InMemoryPaymentServer
    private val activity get() = controller.get()

    /**
     * Set before any fragment exists, so every io() and computation() lookup the fragment makes
     * goes through these hooks.
     */
    @Before
    fun schedulers() {
        RxJavaPlugins.setIoSchedulerHandler { AndroidSchedulers.mainThread() }
        RxJavaPlugins.setComputationSchedulerHandler { time }
    }

    /**
     * Clears the hooks and any error handler so they do not carry into the next test.
     */
    @After
    fun reset() = RxJavaPlugins.reset()

    private fun idle() {
        // Time moves first so timers due within the second post their work, then the looper runs
        // it with the queued server calls; work a timer schedules further ahead stays pending.
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Adds the card to a plain activity, lets [setUp] give the server its data, and brings the screen back. */
    private fun open(setUp: InMemoryPaymentServer.() -> Unit = {}) {
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        fragment = PaymentCardFragment()
        // commitNow adds the fragment synchronously, and the idle that follows lets its first load
        // finish against a server with no data yet.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        // Server data is set only after that first load, so comeBack() is needed for the fragment
        // to load it; without it the screen would still show the empty server's result.
        server.setUp()
        comeBack()
    }

    private fun comeBack() {
        // The fragment reloads its status on resume, and idle() lets that reload finish.
        controller.pause().resume()
        idle()
    }

    /** The SMS step reports that this device passed it, which registers the member. */
    private fun passSms() {
        repository.authResultSubject.onNext(true)
        idle()
    }

    private fun view(id: Int) = fragment.requireView().findViewById<View>(id)!!
    private fun text() = (view(R.id.card_error_text) as TextView).text.toString()
    private fun tap(id: Int) = view(id).performClick().also { idle() }

    @Test
    fun eachModeShowsItsContentAndText() {
        open()
        assertEquals("", text())
        assertTrue(view(R.id.card_register_button).isShown && view(R.id.card_pay_layout).isShown)

        passSms()
        assertEquals("No payment method is set. Tap to set one.", text())
        assertTrue(view(R.id.card_content).isShown && !view(R.id.card_pay_layout).isShown)

        // From here only the server changes; the member stays registered from passSms(), and each
        // comeBack() reloads the status.
        server.status = PaymentStatus(cardId = "card-1")
        comeBack()
        assertEquals("", text())
        assertTrue(view(R.id.card_pay_layout).isShown && !view(R.id.card_register_button).isShown)

        server.status = PaymentStatus(cardId = "card-1", isMaintenance = true)
        comeBack()
        assertEquals("Payment is under maintenance.", text())

        // A server failure replaces the maintenance text with an error carrying the status code
        // and hides both content and loading views.
        server.failure = PaymentServerException(503)
        comeBack()
        assertEquals("An error occurred (code 503).", text())
        assertTrue(!view(R.id.card_content).isShown && !view(R.id.card_loading).isShown)
    }

    @Test
    fun tapsDoWhatTheirModeSays() {
        open()
        tap(R.id.card_register_button)
        // nextStartedActivity takes the oldest recorded start off the shadow's queue, so each
        // check sees the start its preceding tap caused.
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, sms.component!!.className)
        assertTrue(sms.getBooleanExtra("isSmsAuthPage", false))

        passSms()
        tap(R.id.card_content)
        assertEquals(CardListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        server.status = PaymentStatus(isMaintenance = true)
        comeBack()
        tap(R.id.card_content)
        // The next check uses last() because the maintenance dialog opened here may still be among
        // the children.
        assertTrue(fragment.childFragmentManager.fragments.single() is UqpayMaintenanceDialogFragment)

        server.status = PaymentStatus(isBlocked = true)
        comeBack()
        tap(R.id.card_content)
        assertTrue(fragment.childFragmentManager.fragments.last() is UqpayRestrictedDialog)
    }

    @Test
    fun qrModeDrawsThePaymentCodeAfterARefreshUntilItTimesOut() {
        open {
            status = PaymentStatus(cardId = "card-1")
            paymentCode = "123456789012"
        }
        passSms()
        comeBack()
        val image = view(R.id.card_qr_image) as ImageView
        // Reads the bitmap's ARGB pixels and decodes them as a QR code; decode throws if no code
        // is found, failing the test.
        fun code(): String {
            val bitmap = (image.drawable as BitmapDrawable).bitmap
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        }
        assertEquals("123456789012", code())

        server.paymentCode = "B"
        fragment.viewModel.onRefreshRequested()
        idle()
        assertEquals("B", code())

        // The clock moves 300 seconds and the looper is run directly, since idle() would add
        // another second; by then the image's bitmap is null.
        time.advanceTimeBy(300, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull((image.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun brightnessToggleRaisesBrightnessUntilPause() {
        open()
        tap(R.id.card_brightness_button)
        // 1f is full brightness; while it holds, the blur view is shown and the brightness button
        // hidden.
        assertEquals(1f, activity.window.attributes.screenBrightness)
        assertTrue(fragment.binding.blurView.isShown && !view(R.id.card_brightness_button).isShown)

        controller.pause()
        // Pausing restores -1f, the window's value for no override, and hides the blur view; after
        // resume the button returns and works again.
        assertEquals(-1f, activity.window.attributes.screenBrightness)
        assertEquals(View.GONE, fragment.binding.blurView.visibility)

        controller.resume()
        idle()
        assertTrue(view(R.id.card_brightness_button).isShown)
        tap(R.id.card_brightness_button)
        assertEquals(1f, activity.window.attributes.screenBrightness)
    }

    @Test
    fun comingBackKeepsTheLockSetting() {
        open()
        repository.setLockEnabled(true)
        // Unlocking must not clear the stored lock setting across a pause and resume.
        fragment.viewModel.onUnlocked()
        comeBack()
        assertTrue(repository.isLockEnabled())
    }

    @Test
    fun openedWhileTheServerFailsShowsTheErrorAndNothingIsLeftUnhandled() {
        // Collects errors Rx could not deliver to any subscriber; the check below requires none,
        // including from the first fragment once it is replaced.
        val unhandled = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { unhandled += it }
        open { failure = PaymentServerException(500) }
        fragment = PaymentCardFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        idle()
        assertEquals("An error occurred (code 500).", text())
        assertEquals(emptyList<Throwable>(), unhandled)
    }

    @Test
    fun registeredCardAsksWhetherItBecomesTheMainOne() {
        open { status = PaymentStatus(cardId = "card-1") }
        fun registered(answer: Int) {
            // A registration result for a second card opens a dialog; the negative button keeps
            // card-1 on the server, the positive one makes card-2 the card on both server and
            // repository.
            repository.registeredPaymentCardSubject.onNext(Triple(true, "card-2", PaymentMethodType.CREDIT_CARD))
            idle()
            val dialog = fragment.childFragmentManager.fragments.last() as AlertDialogFragment
            (dialog.dialog as AlertDialog).getButton(answer).performClick()
            idle()
        }
        registered(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("card-1", server.status.cardId)
        registered(DialogInterface.BUTTON_POSITIVE)
        assertEquals("card-2", server.status.cardId)
        assertEquals("card-2", repository.paymentStatus.value!!.cardId)
    }

    @Test
    fun openedOfflineTheCardReplacesItselfWhenTheNetworkReturns() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setActiveNetworkInfo(null)
        open()
        assertEquals("No internet connection.", text())

        // Calling onAvailable on each registered network callback makes the content hold a new
        // PaymentCardFragment rather than the old one.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idle()
        val shown = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(shown is PaymentCardFragment)
        assertNotSame(fragment, shown)
    }

    @Test
    fun barcodeGroupsTwelveDigitsByFour() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // Twelve digits become three groups of four separated by single spaces.
        view.setBarcode("123456789012")
        assertEquals("1234 5678 9012", view.text.toString())
    }
}
