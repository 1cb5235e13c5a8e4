/*
 * Hosts the card list screen. It takes its dependencies through Dagger, inflates the data-bound
 * layout, and reports its container id so payment fragments can be placed in that container.
 */
package com.quamenix.uqpay.screens.cardlist

import android.os.Bundle
import cards.CardListFragment
import com.dorritor.`in`.catalogue.R
import common.PaymentContainer
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import databinding.CardListBinding
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import logging.AppLogger
import util.PaymentDialogUtil

class CardListActivity : AppCompatActivity(), HasAndroidInjector, PaymentContainer {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * This id matches the container that showFragment uses in onCreate, so both place fragments in
     * the same view.
     */
    override fun getContainerId(): Int = R.id.card_list_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<CardListBinding>(
            this,
            R.layout.lib_payment_activity_card_list
        )
        // Only a fresh start adds CardListFragment. When the activity is recreated, it logs the
        // event and closes itself instead of restoring its state.
        if (savedInstanceState == null) {
            PaymentDialogUtil.showFragment(this, R.id.card_list_container, CardListFragment())
        } else {
            AppLogger.log("Activity has been recreated")
            finish()
        }
    }
}
