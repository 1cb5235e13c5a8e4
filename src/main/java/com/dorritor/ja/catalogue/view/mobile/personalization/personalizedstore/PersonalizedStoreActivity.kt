/*
 * Hosts a single personalized-store screen. onCreate inflates a data-bound layout and copies four
 * intent extras into the arguments of a PersonalizedStoreFragment. That fragment becomes the only
 * root of a FragNavController working in the layout's fragment container. The controller is
 * exposed through the fragNavController property, and onBackPressed uses it to pop deeper
 * fragments before the activity finishes.
 */
package com.dorritor.ja.catalogue.view.mobile.personalization.personalizedstore

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ncapdevi.fragnav.FragNavController
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.ActivityPersonalizedStoreBinding
import javax.inject.Inject
import navigation.FragNavControllerProvider

class PersonalizedStoreActivity : AppCompatActivity(),
    FragNavControllerProvider,
    HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    /**
     * The binding is assigned in onCreate, and the container id used by the controller comes from
     * it.
     */
    private lateinit var binding: ActivityPersonalizedStoreBinding
    private lateinit var personalizedStoreFragNavController: FragNavController
    override fun androidInjector(): AndroidInjector<Any> = androidInjector
    override val fragNavController: FragNavController get() = personalizedStoreFragNavController

    override fun onBackPressed() {
        // When any enabled OnBackPressedCallback is registered, the press goes to the dispatcher
        // through super, and the fragment stack is left alone.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) super.onBackPressed()
        else {
            // At the root the press finishes the activity as usual; deeper, exactly one fragment
            // is popped, so a stack of three returns to two.
            if (fragNavController.isRootFragment) super.onBackPressed()
            else fragNavController.popFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personalized_store)
        personalizedStoreFragNavController = FragNavController(supportFragmentManager, binding.fragmentContainer.id).apply {
            // A missing string extra becomes an empty string and a missing list becomes an empty
            // list, so the fragment always receives all four keys.
            val storeId = intent.getStringExtra("store_id") ?: ""
            val floorMapEnabled = intent.getBooleanExtra("floor_map_enabled", false)
            val floorMapEnabledStores = intent.getStringArrayListExtra("floor_map_enabled_stores") ?: arrayListOf()
            val selectedGender = intent.getStringExtra("selected_gender") ?: ""
            val fragment = PersonalizedStoreFragment().apply {
                arguments = Bundle().apply {
                    putString("store_id", storeId)
                    putBoolean("floor_map_enabled", floorMapEnabled)
                    putStringArrayList("floor_map_enabled_stores", floorMapEnabledStores)
                    putString("selected_gender", selectedGender)
                }
            }
            rootFragments = listOf(fragment)
            // rootFragments must be assigned before initialize, which builds the starting stack
            // from that list.
            initialize(savedInstanceState = savedInstanceState)
        }
    }
}
