/*
 * Hosts the bank-account registration flow in one fragment container. A fresh launch starts it
 * with BankRegistrationFragment, and a recreated instance closes itself instead of restoring. Back
 * presses are filtered through the view model of the fragment tagged BankInputForm while that
 * fragment is in the fragment manager.
 */
package com.quamenix.uqpay.screens.registration.bankaccount

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.LibPaymentActivityBankRegistrationBinding
import androidx.appcompat.app.AppCompatActivity
import host.PaymentRegistrationHost
import bank.BankInputFormFragment
import bank.BankRegistrationFragment
import util.addFragment
import logging.AppLogger
import javax.inject.Inject

internal class BankRegistrationActivity : AppCompatActivity(), HasAndroidInjector,
    PaymentRegistrationHost {
    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override val containerId: Int
        get() = R.id.bank_registration_container

    override fun onBackPressed() {
        val fragment =
            supportFragmentManager.findFragmentByTag("BankInputForm") as BankInputFormFragment?
        AppLogger.log("onBackPressed : ${fragment != null}")
        // When that fragment is present and its backKey.enabled is true, the press is consumed and
        // nothing happens. In every other case the default back handling runs.
        if (fragment != null) {
            AppLogger.log("Back Key input : ${fragment.viewModel.backKey.enabled}")
            if (!fragment.viewModel.backKey.enabled) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<LibPaymentActivityBankRegistrationBinding>(this, R.layout.lib_payment_activity_bank_registration)
            .apply {
                // A non-null saved state means the system recreated the activity, so the flow ends
                // with finish instead of being rebuilt.
                if (savedInstanceState == null) {
                    addFragment(containerId, BankRegistrationFragment())
                } else {
                    AppLogger.log("Activity has been recreated")
                    finish()
                }
            }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
