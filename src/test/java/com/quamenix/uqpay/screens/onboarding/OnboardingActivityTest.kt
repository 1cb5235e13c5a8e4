/*
 * Starts the onboarding activity with at most one boolean extra and checks the page put in its
 * container: the onboarding fragment with no extra or the onboarding flag, a tutorial web page for
 * the landing flag, and the SMS step for the SMS flag unless the payment status says payment is
 * blocked.
 */
package com.quamenix.uqpay.screens.onboarding

import android.content.Intent
import android.webkit.WebView
import com.dorritor.`in`.catalogue.R
import common.WebPage
import onboarding.OnboardingFragment
import onboarding.SmsAuthFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import payment.InMemoryPaymentServer
import payment.PaymentStatus
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.PaymentEvent

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    /**
     * The extra's name is the flag and its value is true; null starts the activity with an empty
     * intent.
     */
    private fun start(extra: String? = null) = Robolectric.buildActivity(OnboardingActivity::class.java,
        Intent().apply { extra?.let { putExtra(it, true) } }).setup().get()

    private fun OnboardingActivity.shown() = supportFragmentManager.findFragmentById(getContainerId())

    @Test
    fun showsOnboardingOrTheTutorialPage() {
        assertTrue(start().shown() is OnboardingFragment)
        assertTrue(start("isOnboardingPage").shown() is OnboardingFragment)

        val page = start("isLandingPage").shown() as WebPage
        assertEquals("How to pay", page.requireArguments().getString("title"))
        assertEquals("https://www.store.example/jp/ja/pay/tutorial/",
            shadowOf(page.requireView().findViewById<WebView>(R.id.web_page_view)).lastLoadedUrl)
    }

    @Test
    fun smsPageOpensTheSmsStepUnlessPaymentIsBlocked() {
        val sms = start("isSmsAuthPage")
        assertTrue(sms.paymentHelper.viewModel.isSmsOpen)
        assertTrue(sms.paymentHelper.progressDialog!!.isShowing)
        assertTrue(sms.shown() is SmsAuthFragment)
        assertFalse(sms.isFinishing)

        // The blocked status is fetched through the first activity's repository, and the next
        // start acts on it, so that status outlives the activity that fetched it.
        val repository = sms.paymentHelper.repository
        (repository.server as InMemoryPaymentServer).status = PaymentStatus(isBlocked = true)
        repository.fetchPaymentStatus(true).blockingAwait()
        val blocked = start("isSmsAuthPage")
        assertTrue(blocked.paymentHelper.progressDialog!!.isShowing)
        // Blocked, the progress dialog still shows, but the view model stays Idle, nothing is put
        // in the container and the activity finishes.
        assertEquals(PaymentEvent.Idle, blocked.paymentHelper.viewModel.stateEvent.value)
        assertNull(blocked.shown())
        assertTrue(blocked.isFinishing)
    }
}
