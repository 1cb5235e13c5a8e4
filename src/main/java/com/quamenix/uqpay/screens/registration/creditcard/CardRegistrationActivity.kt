/*
 * Hosts the credit-card registration form in card_registration_container. It keeps a reference to
 * the form's fragment so back presses can check that fragment's view model. Like the other
 * registration screens, it finishes itself when recreated from saved state instead of restoring.
 */
package com.quamenix.uqpay.screens.registration.creditcard

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.LibPaymentActivityCardRegistrationBinding
import androidx.appcompat.app.AppCompatActivity
import card.CardRegistrationFragment
import logging.AppLogger
import util.addFragment
import javax.inject.Inject

internal class CardRegistrationActivity : AppCompatActivity(), HasAndroidInjector {
    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Assigned on every onCreate, before the saved-state check.
     */
    private var cardRegistrationFragment: CardRegistrationFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<LibPaymentActivityCardRegistrationBinding>(this, R.layout.lib_payment_activity_card_registration)
            .apply {
                val fragment = CardRegistrationFragment()
                cardRegistrationFragment = fragment
                if (savedInstanceState == null) {
                    // The fragment is attached only on a fresh launch, so one instance is added
                    // per activity.
                    addFragment(R.id.card_registration_container, fragment)
                } else {
                    AppLogger.log("Activity has been recreated")
                    finish()
                }
            }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onBackPressed() {
        AppLogger.log("onBackPressed : ${cardRegistrationFragment != null}")
        if (cardRegistrationFragment != null) {
            cardRegistrationFragment?.let { fragment ->
                AppLogger.log("Back Key input : ${fragment.viewModel.backKey.enabled}")
                // A true backKey.enabled consumes the press. The default back handling runs only
                // when it is false.
                if (!fragment.viewModel.backKey.enabled) {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }
}
