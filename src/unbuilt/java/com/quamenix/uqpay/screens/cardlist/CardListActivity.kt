package com.quamenix.uqpay.screens.cardlist

import android.os.Bundle
import cards.CardListFragment
import com.dorritor.`in`.catalogue.R
import common.PaymentContainer
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import databinding.CardListBinding
import h1.g_2
import i.c_2
import javax.inject.Inject
import util.PaymentDialogUtil

class CardListActivity : c_2(), kp.a_2, PaymentContainer {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun a(): AndroidInjector<Any> = androidInjector

    /**
     * Must match the container the fragment is placed into in onCreate.
     */
    override fun getContainerId(): Int = R.id.card_list_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        g_2.c<CardListBinding>(
            this,
            R.layout.lib_payment_activity_card_list
        )
        // Only a fresh launch adds CardListFragment. After recreation the activity logs and
        // finishes instead of restoring its state.
        if (savedInstanceState == null) {
            PaymentDialogUtil.showFragment(this, R.id.card_list_container, CardListFragment())
        } else {
            vt.a_2.a.a("Activity has been recreated")
            finish()
        }
    }
}
