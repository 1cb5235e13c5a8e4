/*
 * Picks which onboarding screen to show from boolean intent extras and puts it in the onboarding
 * container. The when block checks for recreation first, then the onboarding, landing and SMS-auth
 * flags in that order, so if several flags are set the earliest one wins. With no flag set, it
 * falls back to OnboardingFragment. The SMS path also changes shared state on the injected
 * PaymentHelper before it adds its fragment.
 */
package com.quamenix.uqpay.screens.onboarding

import android.os.Bundle
import com.dorritor.`in`.catalogue.R
import common.PaymentContainer
import common.WebPage
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import databinding.OnboardingBinding
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import logging.AppLogger
import onboarding.OnboardingFragment
import onboarding.SmsAuthFragment
import payment.PaymentHelper
import util.PaymentDialogUtil
import util.PaymentEvent

/**
 * Activity That Handles our OnboardingPage.
 */
class OnboardingActivity : AppCompatActivity(), HasAndroidInjector, PaymentContainer {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var paymentHelper: PaymentHelper

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun getContainerId() = R.id.onboarding_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<OnboardingBinding>(
            this,
            R.layout.lib_payment_activity_onboarding
        )

        when {
            // A restored instance is closed rather than rebuilt, and the return keeps the later
            // branches from running.
            savedInstanceState != null -> {
                AppLogger.log("Activity has been recreated")
                finish()
                return
            }
            intent?.getBooleanExtra("isOnboardingPage", false) == true -> {
                PaymentDialogUtil.showFragment(this, R.id.onboarding_container, OnboardingFragment())
            }
            // Shows a WebPage built from the tutorial URL and the landing-title string resources.
            intent?.getBooleanExtra("isLandingPage", false) == true -> {
                PaymentDialogUtil.showFragment(
                    this,
                    R.id.onboarding_container,
                    WebPage.create(
                        getString(R.string.lib_payment_membership_payment_tutorial_details_web_url),
                        getString(R.string.text_uqpay_lp_title),
                        true
                    )
                )
            }
            // The SMS flow is marked open and the progress dialog is shown before the blocked
            // check. If the state is blocked, the activity emits Idle on stateEvent and finishes
            // without adding SmsAuthFragment.
            intent?.getBooleanExtra("isSmsAuthPage", false) == true -> {
                paymentHelper.viewModel.isSmsOpen = true
                paymentHelper.progressDialog?.show()
                if (paymentHelper.viewModel.getState().isBlocked) {
                    paymentHelper.viewModel.stateEvent.call(PaymentEvent.Idle)
                    finish()
                    return
                }

                paymentHelper.logEvent("UqpayStartSms")

                // This fragment is added through a plain transaction with no tag instead of
                // through showFragment.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.onboarding_container, SmsAuthFragment(), null)
                transaction.commit()
            }
            else -> {
                PaymentDialogUtil.showFragment(this, R.id.onboarding_container, OnboardingFragment())
            }
        }
    }

    companion object {
        internal const val DEFAULT_PAGE =
            0
    }
}
