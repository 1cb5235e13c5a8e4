package com.quamenix.uqpay.screens.registration.creditcard

import card.CardRegistrationFragment
import com.dorritor.`in`.catalogue.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardRegistrationActivityTest {
    @Test
    fun showsTheFormKeepsBackWhileItAsksAndFinishesWhenRecreated() {
        val controller = Robolectric.buildActivity(CardRegistrationActivity::class.java).setup()
        val activity = controller.get()
        val form = activity.supportFragmentManager.findFragmentById(R.id.card_registration_container) as CardRegistrationFragment

        form.viewModel.backKey.enabled = true
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        form.viewModel.backKey.enabled = false
        activity.onBackPressed()
        assertTrue(activity.isFinishing)

        assertTrue(Robolectric.buildActivity(CardRegistrationActivity::class.java).setup().recreate().get().isFinishing)
    }
}
