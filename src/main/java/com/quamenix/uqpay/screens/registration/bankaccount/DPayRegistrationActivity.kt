/*
 * Hosts the DPay registration step. On a fresh launch it builds an authorization URL and passes
 * it, with a localized screen title, to DPayRegistrationFragment as arguments. A recreated
 * instance finishes instead of rebuilding the flow, the same as the other registration activities.
 */
package com.quamenix.uqpay.screens.registration.bankaccount

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.LibPaymentActivityDpayRegistrationBinding
import androidx.appcompat.app.AppCompatActivity
import host.PaymentRegistrationHost
import dpay.DPayRegistrationFragment
import logging.AppLogger
import util.addFragment
import java.util.UUID
import javax.inject.Inject

internal class DPayRegistrationActivity : AppCompatActivity(), HasAndroidInjector,
    PaymentRegistrationHost {
    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * This is the same container id that BankRegistrationActivity returns.
     */
    override val containerId: Int
        get() = R.id.bank_registration_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<LibPaymentActivityDpayRegistrationBinding>(this, R.layout.lib_payment_activity_dpay_registration)
            .apply {
                if (savedInstanceState == null) {
                    // state and nonce each get a freshly generated random UUID. Every launch
                    // therefore sends values that differ from any earlier request, and state and
                    // nonce also differ from each other.
                    val url =
                        "https://id.smt.docomo.ne.jp/cgi8/oidc/authorize?response_type=code&scope=openid&client_id=YOUR_CLIENT_ID&state=${UUID.randomUUID()}&redirect_uri=https://www.store.example/jp/ja/pay/dpay/interface/authentication_result_acquisition&nonce=${UUID.randomUUID()}"
                    val title = resources.getString(R.string.text_uqpay_register_d_pay)
                    val fragment = DPayRegistrationFragment()
                    // The arguments hold exactly two string entries, url and title, matching the
                    // Bundle's initial capacity of 2.
                    fragment.arguments = Bundle(2).apply {
                        putString("url", url)
                        putString("title", title)
                    }
                    // The fragment is added only here, so a recreated activity never shows it.
                    addFragment(containerId, fragment)
                } else {
                    AppLogger.log("Activity has been recreated")
                    finish()
                }
            }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
