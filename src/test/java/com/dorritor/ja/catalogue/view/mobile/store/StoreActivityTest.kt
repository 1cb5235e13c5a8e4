/*
 * Checks the store screen, which picks its root from the intent. When the intent comes from
 * createIntent with a product id, the root is a StoreSelectionFragment filled from the product and
 * selection. Plain product extras give a ProductFragment. A blank id keeps only the scenario, and
 * no id finishes the screen. Back on the product screen sets RESULT_OK while popping, and a touch
 * outside a focused field clears its focus and hides the keyboard.
 */
package com.dorritor.ja.catalogue.view.mobile.store

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import com.dorritor.`in`.catalogue.R
import model.Product
import model.StoreSelection
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.ProductFragment
import scenario.SelectionScenario
import storeselection.StoreSelectionFragment

@RunWith(RobolectricTestRunner::class)
class StoreActivityTest {
    /**
     * Builds and resumes a StoreActivity for the given intent, and each call makes a separate
     * activity.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
    /**
     * Returns the arguments of the single added fragment, which is the root the intent chose.
     */
    private fun StoreActivity.root() = supportFragmentManager.fragments.single().requireArguments()

    @Test
    fun createIntentOpensTheSelectionWithTheProductFields() {
        val caller = start(Intent())
        val intent = StoreActivity.IntentFactory.createIntent(caller, Product("P1", "Shirt"),
            StoreSelection("L2", "SKU", "PG", arrayListOf("red")), SelectionScenario.O2O)
        val activity = start(intent)
        assertTrue(activity.supportFragmentManager.fragments.single() is StoreSelectionFragment)
        val args = activity.root()
        // createIntent spreads Product and StoreSelection into separate string extras: for
        // example, L2 arrives as l2id and SKU arrives as product_selected_skuCode.
        assertEquals(listOf("P1", "Shirt", "L2", "SKU", "PG"),
            listOf("product_id", "product_name", "l2id", "product_selected_skuCode", "priceGroupSequence").map { args.getString(it) })
        assertArrayEquals(arrayOf("red"), args.getStringArray("sku_filters"))
        assertEquals(SelectionScenario.O2O, args.getParcelable<SelectionScenario>("scenario"))
        assertFalse(activity.isFinishing)

        // an id that is not valid: only the scenario; no id at all: the screen finishes at once
        val blank = start(Intent().putExtra("store_selection", true).putExtra("product_id", " "))
        // A single-space id passes no product fields, so only the scenario key remains. Without a
        // scenario extra, it still reads O2O.
        assertEquals(setOf("scenario"), blank.root().keySet())
        assertEquals(SelectionScenario.O2O, blank.root().getParcelable<SelectionScenario>("scenario"))
        assertTrue(start(StoreActivity.IntentFactory.createIntent(caller, Product(null, null), null, SelectionScenario.O2O)).isFinishing)
    }

    @Test
    fun showsTheProductWithoutSelectionAndBackSetsOk() {
        val activity = start(Intent().putExtra("product_id", "P1").putExtra("product_price", 9.5)
            .putStringArrayListExtra("sku_filters", arrayListOf("red")))
        assertTrue(activity.supportFragmentManager.fragments.single() is ProductFragment)
        val args = activity.root()
        // The product root receives 18 keys although only three extras were given. Missing text is
        // filled in as empty, as color_name shows.
        assertEquals(18, args.size())
        assertEquals("P1", args.getString("product_id"))
        assertEquals("", args.getString("color_name"))
        assertEquals(9.5, args.getDouble("product_price"), 0.0)
        assertArrayEquals(arrayOf("red"), args.getStringArray("sku_filters"))

        activity.fragNavController.pushFragment(Fragment())
        activity.onBackPressed()
        // Popping a pushed page already sets RESULT_OK before the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.fragNavController.isRootFragment)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTouchOutsideTheFocusedFieldClearsItsFocusAndHidesTheKeyboard() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // as a real touch does first
        val activity = start(Intent())
        val field = EditText(activity)
        activity.findViewById<ViewGroup>(R.id.fragment_body_container)!!.addView(field, 10, 10)
        assertTrue(field.requestFocus())
        // The shadow's current focus is set by hand, so the activity sees the field as focused
        // when it handles the touch.
        shadowOf(activity).setCurrentFocus(field)
        val keyboard = activity.getSystemService(InputMethodManager::class.java)!!
        keyboard.showSoftInput(field, 0)
        // The down event at 300,300 lies outside the 10 by 10 field added at the container's
        // corner, so it counts as a touch elsewhere.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 300f, 0))
        assertFalse(field.isFocused)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }
}
