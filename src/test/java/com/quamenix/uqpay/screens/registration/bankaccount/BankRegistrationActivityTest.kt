/*
 * Checks both registration activities: the bank one puts its registration fragment in the
 * container with a tagged input form, leaves back to that form's back key and finishes when
 * recreated; the d-payment one loads its URL argument into a web page under its title, draws fresh
 * state and nonce values for each launch, and also finishes when recreated.
 */
package com.quamenix.uqpay.screens.registration.bankaccount

import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import bank.BankInputFormFragment
import bank.BankRegistrationFragment
import com.dorritor.`in`.catalogue.R
import common.assertBackFollowsBackKey
import dpay.DPayRegistrationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BankRegistrationActivityTest {
    @Test
    fun bankShowsTheFormKeepsBackWhileItAsksAndFinishesWhenRecreated() {
        val activity = Robolectric.buildActivity(BankRegistrationActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments[0] is BankRegistrationFragment && fragments[0].id == R.id.bank_registration_container)
        val form = activity.supportFragmentManager.findFragmentByTag("BankInputForm") as BankInputFormFragment

        assertBackFollowsBackKey(activity, form.viewModel)

        // Recreating a set-up activity must leave it finishing.
        assertTrue(Robolectric.buildActivity(BankRegistrationActivity::class.java).setup().recreate().get().isFinishing)
    }

    @Test
    fun dPayLoadsItsPageAndFinishesWhenRecreated() {
        val controller = Robolectric.buildActivity(DPayRegistrationActivity::class.java).setup()
        val page = controller.get().supportFragmentManager.findFragmentById(R.id.bank_registration_container) as DPayRegistrationFragment
        val url = page.requireArguments().getString("url")!!
        // The URL argument carries the redirect back to the store's pay page, and it is exactly
        // what the WebView last loaded.
        assertTrue(url.contains("redirect_uri=https://www.store.example/jp/ja/pay/dpay/"))
        assertEquals(url, shadowOf(page.requireView().findViewById<WebView>(R.id.web_page_view)).lastLoadedUrl)
        assertEquals("Register d-payment", page.requireView().findViewById<TextView>(R.id.web_page_title)!!.text.toString())

        val next = Robolectric.buildActivity(DPayRegistrationActivity::class.java).setup().get().supportFragmentManager
            .findFragmentById(R.id.bank_registration_container)!!.requireArguments().getString("url")
        // state and nonce are compared after Uri decoding, and neither may repeat between two
        // launches.
        for (key in listOf("state", "nonce")) assertNotEquals(Uri.parse(url).getQueryParameter(key), Uri.parse(next).getQueryParameter(key))

        assertTrue(controller.recreate().get().isFinishing)
    }
}
