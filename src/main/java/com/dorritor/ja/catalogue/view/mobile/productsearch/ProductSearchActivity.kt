/*
 * Hosts product search in one fragment container. onCreate builds a ProductSearchFragment from the
 * deep-link flag and the optional preset aggregations in the intent, and makes it the only root of
 * a FragNavController. The controller's stack is written to the saved-state bundle and handed back
 * to initialize on recreation. onBackPressed lets a BackPressHandler fragment decide what a press
 * does.
 */
package com.dorritor.ja.catalogue.view.mobile.productsearch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ncapdevi.fragnav.FragNavController
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.disposables.CompositeDisposable
import databinding.ActivityProductSearchBinding
import javax.inject.Inject
import navigation.FragNavControllerProvider
import search.Aggregations
import ui.BackPressHandler

class ProductSearchActivity :
    AppCompatActivity(),
    HasAndroidInjector,
    FragNavControllerProvider {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    private lateinit var productSearchFragNavController: FragNavController
    private val disposables = CompositeDisposable()

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override val fragNavController: FragNavController get() = productSearchFragNavController

    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            (fragNavController.currentFrag as? BackPressHandler)?.handleBackPress {
                fragNavController.popFragment()
            } ?: super.onBackPressed()
        } else {
            // With no enabled callbacks, the press finishes the activity at the root and otherwise
            // pops one fragment.
            if (fragNavController.isRootFragment) super.onBackPressed()
            else fragNavController.popFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityProductSearchBinding>(this, R.layout.activity_product_search).let {
            productSearchFragNavController =
                FragNavController(supportFragmentManager, R.id.fragment_container).apply {
                    // The cast to a nullable Preset turns a missing extra into null, but an extra
                    // of another Serializable type would still throw ClassCastException.
                    val productSearchFragment = ProductSearchFragment.newInstance(
                        intent.getBooleanExtra("from_deep_link", false),
                        intent.getSerializableExtra("preset_aggregations") as Aggregations.Preset?,
                        Math.random().toString(),
                    )
                    rootFragments = listOf(productSearchFragment)
                    initialize(savedInstanceState = savedInstanceState)
                }
        }
    }

    override fun onDestroy() {
        // Disposes whatever subscriptions are held in disposables before the activity is torn
        // down.
        disposables.clear()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This runs after super, so the controller's stack goes into the same bundle that onCreate
        // later passes to initialize.
        productSearchFragNavController.onSaveInstanceState(outState)
    }
}
