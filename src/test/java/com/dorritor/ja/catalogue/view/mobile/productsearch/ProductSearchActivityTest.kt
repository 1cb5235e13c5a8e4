/*
 * Checks the product-search screen. The from_deep_link and preset_aggregations extras reach its
 * ProductSearchFragment root along with a non-empty key. Back pops one pushed page before
 * finishing, and a pushed page survives recreation on the FragNavController stack.
 */
package com.dorritor.ja.catalogue.view.mobile.productsearch

import android.content.Intent
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search.Aggregations

@RunWith(RobolectricTestRunner::class)
class ProductSearchActivityTest {
    /**
     * JUnit creates a new test instance for each method, so this controller gives each test a
     * fresh, set-up activity.
     */
    private val controller = Robolectric.buildActivity(ProductSearchActivity::class.java,
        Intent().putExtra("from_deep_link", true).putExtra("preset_aggregations", Aggregations.Preset())).setup()

    /**
     * Covered pages stay added but hidden, so the page on screen is the one fragment that is not
     * hidden.
     */
    private fun ProductSearchActivity.shown() = supportFragmentManager.fragments.single { !it.isHidden }

    @Test
    fun searchesWithWhatItIsHandedAndBackPopsOneUntilTheRoot() {
        val activity = controller.get()
        val arguments = (activity.shown() as ProductSearchFragment).requireArguments()
        assertTrue(arguments.getBoolean("from_deep_link"))
        assertTrue(arguments.getSerializable("preset_aggregations") is Aggregations.Preset)
        assertTrue(arguments.getString("key")!!.isNotEmpty())

        activity.fragNavController.pushFragment(Fragment())
        activity.onBackPressed()
        assertTrue(activity.shown() is ProductSearchFragment)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun keepsAPushedFragmentAcrossRecreation() {
        controller.get().fragNavController.pushFragment(Fragment())
        controller.recreate()

        val activity = controller.get()
        // The restored stack lists the root and then the pushed page by class, which shows that
        // both were rebuilt and not only the top one.
        assertEquals(listOf(ProductSearchFragment::class.java, Fragment::class.java), activity.fragNavController.currentStack!!.map { it.javaClass })
        assertEquals(Fragment::class.java, activity.shown().javaClass)
        activity.onBackPressed()
        assertTrue(activity.shown() is ProductSearchFragment)
    }
}
