/*
 * Checks that the card registration activity puts its form in the card container, lets the form's
 * back key decide whether back finishes, and finishes when recreated.
 */
package com.quamenix.uqpay.screens.registration.creditcard

import card.CardRegistrationFragment
import com.dorritor.`in`.catalogue.R
import common.assertBackFollowsBackKey
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardRegistrationActivityTest {
    @Test
    fun showsTheFormKeepsBackWhileItAsksAndFinishesWhenRecreated() {
        val activity = Robolectric.buildActivity(CardRegistrationActivity::class.java).setup().get()
        val form = activity.supportFragmentManager.findFragmentById(R.id.card_registration_container) as CardRegistrationFragment

        assertBackFollowsBackKey(activity, form.viewModel)

        // Recreation uses a fresh activity so the back presses above do not affect it.
        assertTrue(Robolectric.buildActivity(CardRegistrationActivity::class.java).setup().recreate().get().isFinishing)
    }
}
