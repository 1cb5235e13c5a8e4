/*
 * Checks that the personalized-store screen copies four intent extras into the arguments of its
 * single PersonalizedStoreFragment root. Absent extras arrive as empty values, and Back pops one
 * pushed page before finishing at the root.
 */
package com.dorritor.ja.catalogue.view.mobile.personalization.personalizedstore

import android.content.Intent
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PersonalizedStoreActivityTest {
    private fun start(intent: Intent) = Robolectric.buildActivity(PersonalizedStoreActivity::class.java, intent).setup().get()

    /**
     * Reads the four arguments in a fixed order: store id, floor-map flag, floor-map store list,
     * then gender. A test can then compare them as one list. single() fails if more than one
     * fragment is added.
     */
    private fun PersonalizedStoreActivity.rootArguments() =
        (supportFragmentManager.fragments.single() as PersonalizedStoreFragment).requireArguments().let {
            listOf(it.getString("store_id"), it.getBoolean("floor_map_enabled"), it.getStringArrayList("floor_map_enabled_stores"), it.getString("selected_gender"))
        }

    @Test
    fun handsTheExtrasToTheStoreAndBackPopsOneUntilTheRoot() {
        val activity = start(Intent(RuntimeEnvironment.getApplication(), PersonalizedStoreActivity::class.java)
            .putExtra("store_id", "10123").putExtra("floor_map_enabled", true)
            .putStringArrayListExtra("floor_map_enabled_stores", arrayListOf("10123", "10456")).putExtra("selected_gender", "women"))
        assertEquals(listOf("10123", true, listOf("10123", "10456"), "women"), activity.rootArguments())

        activity.fragNavController.pushFragment(Fragment())
        activity.onBackPressed()
        assertTrue(activity.supportFragmentManager.fragments.single() is PersonalizedStoreFragment)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun absentExtrasBecomeEmptyValues() {
        // An Intent without extras yields an empty string, false, an empty list and an empty
        // string, so missing extras do not reach the fragment as null.
        assertEquals(listOf("", false, listOf<String>(), ""), start(Intent()).rootArguments())
    }
}
