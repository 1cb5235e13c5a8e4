/*
 * Checks that the card list activity reports card_list_container as its container id and holds a
 * card list fragment there once set up.
 */
package com.quamenix.uqpay.screens.cardlist

import cards.CardListFragment
import com.dorritor.`in`.catalogue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardListActivityTest {
    @Test
    fun showsTheCardList() {
        val activity = Robolectric.buildActivity(CardListActivity::class.java).setup().get()
        assertEquals(R.id.card_list_container, activity.getContainerId())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.card_list_container) is CardListFragment)
    }
}
