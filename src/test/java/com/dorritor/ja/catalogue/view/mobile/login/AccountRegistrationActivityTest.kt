/*
 * Checks the account-registration screen with the registration feature flag switched on. Its root
 * is a LoginFragment that reads Register and carries is_account_registration as true. Back from a
 * deeper page returns straight to the root, and a second Back at the root finishes.
 */
package com.dorritor.ja.catalogue.view.mobile.login

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorritor.ja.catalogue.CatalogueApplication
import com.dorritor.ja.catalogue.di.AppModule
import config.FeatureFlagsConfiguration
import dp.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountRegistrationActivityTest {
    @Test
    fun showsTheRegisterPageWithTheFlagAndBackPopsToTheRoot() {
        (RuntimeEnvironment.getApplication() as CatalogueApplication).inject(AppModule(FeatureFlagsConfiguration(accountRegistration = true)))
        val activity = Robolectric.buildActivity(AccountRegistrationActivity::class.java).setup().get()
        val root = activity.fragNavController.currentFrag as LoginFragment
        assertEquals("Register", (root.requireView() as TextView).text)
        assertEquals(true, root.requireArguments().getSerializable("is_account_registration"))

        activity.fragNavController.pushFragment(Fragment())
        activity.fragNavController.pushFragment(Fragment())
        // After two pushes, a single Back leaves only the root added, so Back skips the
        // intermediate page rather than popping one page at a time.
        activity.onBackPressed()
        assertEquals(root, activity.supportFragmentManager.fragments.single())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
