/*
 * Shows a single root fragment chosen from the launch extras: a store selection fragment when the
 * store-selection flag is set, otherwise a product fragment. onCreate copies the extras it needs
 * into that fragment's arguments under the same keys, filling defaults for missing values. It then
 * hands the fragment to a FragNavController whose reference is kept for back handling.
 * IntentFactory builds the launching intents. The activity also drops focus and hides the keyboard
 * when a tap lands outside a focused text field, and it reports RESULT_OK whenever back is
 * pressed.
 */
package com.dorritor.ja.catalogue.view.mobile.store

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.FragNavController
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.FragmentContainerBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import navigation.FragNavControllerProvider
import util.KeyboardUtils
import util.isValid
import model.Product
import model.StoreSelection
import scenario.SelectionScenario
import product.ProductFragment
import storeselection.StoreSelectionFragment

class StoreActivity : AppCompatActivity(), FragNavControllerProvider, HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    lateinit var storeFragNavController: FragNavController
    override val fragNavController: FragNavController get() = storeFragNavController

    /**
     * Subscriptions added here are cleared in onStop; clear, unlike dispose, leaves the container
     * usable for later additions.
     */
    val disposables = CompositeDisposable()

    override fun onStop() {
        // clear the held subscriptions
        disposables.clear()
        super.onStop()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val currentFocusedView = currentFocus

            // Only EditText focus is handled: a tap inside the field's visible rectangle keeps
            // focus, and a tap anywhere else clears it and calls KeyboardUtils.hideKeyboard.
            if (currentFocusedView is EditText) {
                val outRect = Rect()
                currentFocusedView.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    currentFocusedView.clearFocus()
                    KeyboardUtils.hideKeyboard(this)
                }
            }
        }

        // The event is always passed on, so the tap that dropped focus still reaches the view
        // under it.
        return super.dispatchTouchEvent(event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow follows the same path as the back button, including the RESULT_OK
        // result.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The result is set before the branch, so any exit through back finishes with RESULT_OK,
        // even after earlier pops.
        setResult(Activity.RESULT_OK)

        when {
            onBackPressedDispatcher.hasEnabledCallbacks() -> {
                super.onBackPressed()
            }

            // A fragment is popped only while one sits above the root; at the root, the default
            // back handling finishes the activity.
            !storeFragNavController.isRootFragment -> {
                // pop the top fragment with the default transaction options
                storeFragNavController.popFragment(storeFragNavController.defaultTransactionOptions)
            }

            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<FragmentContainerBinding>(this, R.layout.activity_fragment_container)

        // finish() does not end onCreate, so the fragment below is still built and committed.
        if (intent.getBooleanExtra(ARG_FINISH_ACTIVITY, false)) {
            finish()
        }

        val fragNavController = FragNavController(supportFragmentManager, R.id.fragment_body_container)

        // IntentFactory always sets this flag to true, so the product branch runs only for intents
        // where it is false or absent.
        val isSelection = intent.getBooleanExtra(ARG_STORE_SELECTION, false)

        val fragment: Fragment = when {
            isSelection -> {
                val productId = intent.getStringExtra(ARG_PRODUCT_ID) ?: ""

                val productName = intent.getStringExtra(ARG_PRODUCT_NAME) ?: ""

                val l2Id = intent.getStringExtra(ARG_L2_ID) ?: ""

                // The SKU code and price group sequence stay null when absent, unlike the other
                // strings, which fall back to empty.
                val productSelectedSkuCode = intent.getStringExtra(ARG_PRODUCT_SELECTED_SKU_CODE)

                val priceGroupSequence = intent.getStringExtra(ARG_PRICE_GROUP_SEQUENCE)

                val skuFilters: List<String> = intent.getStringArrayListExtra(ARG_SKU_FILTERS) ?: listOf()

                // A missing scenario falls back to SelectionScenario.O2O.
                val selectionScenario =
                    intent.getParcelableExtra<SelectionScenario>(ARG_SCENARIO) ?: SelectionScenario.O2O

                // With a valid product id, the product data travels to the fragment; otherwise
                // only the scenario does, so StoreSelectionFragment receives no product keys.
                if (productId.isValid()) {
                    StoreSelectionFragment().apply {
                        arguments = Bundle().apply {
                            putString(ARG_PRODUCT_ID, productId)
                            putString(ARG_PRODUCT_NAME, productName)
                            putString(ARG_L2_ID, l2Id)
                            putString(ARG_PRODUCT_SELECTED_SKU_CODE, productSelectedSkuCode)
                            putString(ARG_PRICE_GROUP_SEQUENCE, priceGroupSequence)
                            // The extra arrives as an ArrayList but is stored as a String array,
                            // so readers of these arguments must use the array getter.
                            putStringArray(ARG_SKU_FILTERS, skuFilters.toTypedArray())
                            putParcelable(ARG_SCENARIO, selectionScenario)
                        }
                    }
                }
                else {
                    StoreSelectionFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(ARG_SCENARIO, selectionScenario)
                        }
                    }
                }
            }

            else -> {
                val productId = intent.getStringExtra(ARG_PRODUCT_ID) ?: ""

                val productName = intent.getStringExtra(ARG_PRODUCT_NAME) ?: ""

                val colourName = intent.getStringExtra(ARG_COLOUR_NAME) ?: ""

                val sizeName = intent.getStringExtra(ARG_SIZE_NAME) ?: ""

                val pldName = intent.getStringExtra(ARG_PLD_NAME) ?: ""

                val colourCode = intent.getStringExtra(ARG_COLOUR_CODE) ?: ""

                val sizeCode = intent.getStringExtra(ARG_SIZE_CODE) ?: ""

                val pldCode = intent.getStringExtra(ARG_PLD_CODE) ?: ""

                val colourDisplayCode = intent.getStringExtra(ARG_COLOUR_DISPLAY_CODE) ?: ""

                val sizeDisplayCode = intent.getStringExtra(ARG_SIZE_DISPLAY_CODE) ?: ""

                val pldDisplayCode = intent.getStringExtra(ARG_PLD_DISPLAY_CODE) ?: ""

                val skuFilters: List<String> = intent.getStringArrayListExtra(ARG_SKU_FILTERS) ?: listOf()

                val itemName = intent.getStringExtra(ARG_ITEM_NAME) ?: ""

                // A missing price becomes 0.0, so a missing price and a zero price reach the
                // fragment as the same value.
                val productPrice = intent.getDoubleExtra(ARG_PRODUCT_PRICE, 0.0)

                val l1Id = intent.getStringExtra(ARG_L1_ID) ?: ""

                val l2Id = intent.getStringExtra(ARG_L2_ID) ?: ""

                val productSelectedSkuCode = intent.getStringExtra(ARG_PRODUCT_SELECTED_SKU_CODE)

                val priceGroupSequence = intent.getStringExtra(ARG_PRICE_GROUP_SEQUENCE)

                // Every value read above is forwarded under its own key, with absent strings
                // forwarded as empty.
                ProductFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PRODUCT_ID, productId)
                        putString(ARG_PRODUCT_NAME, productName)
                        putString(ARG_COLOUR_NAME, colourName)
                        putString(ARG_SIZE_NAME, sizeName)
                        putString(ARG_PLD_NAME, pldName)
                        putString(ARG_COLOUR_CODE, colourCode)
                        putString(ARG_SIZE_CODE, sizeCode)
                        putString(ARG_PLD_CODE, pldCode)
                        putString(ARG_COLOUR_DISPLAY_CODE, colourDisplayCode)
                        putString(ARG_SIZE_DISPLAY_CODE, sizeDisplayCode)
                        putString(ARG_PLD_DISPLAY_CODE, pldDisplayCode)
                        putStringArray(ARG_SKU_FILTERS, skuFilters.toTypedArray())
                        putString(ARG_ITEM_NAME, itemName)
                        putDouble(ARG_PRODUCT_PRICE, productPrice)
                        putString(ARG_L2_ID, l2Id)
                        putString(ARG_L1_ID, l1Id)
                        putString(ARG_PRODUCT_SELECTED_SKU_CODE, productSelectedSkuCode)
                        putString(ARG_PRICE_GROUP_SEQUENCE, priceGroupSequence)
                    }
                }
            }
        }

        // With a single root, isRootFragment stays true until something is pushed, so back reaches
        // the default handler from the start.
        fragNavController.rootFragments =
            listOf(
                fragment
            )
        // initialize from the saved state
        fragNavController.initialize(savedInstanceState = savedInstanceState)

        // The field is set only after setup. Reading fragNavController or pressing back before
        // this point throws UninitializedPropertyAccessException.
        storeFragNavController = fragNavController
    }

    companion object {

        const val INITIAL_VALUE = 0

        /**
         * IntentFactory sets this to true when the product id is null or empty, which makes
         * onCreate finish the activity while still building its fragment.
         */
        private const val ARG_FINISH_ACTIVITY = "finish activity"

        private const val ARG_STORE_SELECTION = "store_selection"

        /**
         * These keys name both the incoming extras and the outgoing fragment arguments, so
         * changing one affects both sides.
         */
        private const val ARG_PRODUCT_ID = "product_id"

        private const val ARG_PRODUCT_NAME = "product_name"

        private const val ARG_COLOUR_NAME = "color_name"

        private const val ARG_SIZE_NAME = "size_name"

        private const val ARG_PLD_NAME = "pld_name"

        private const val ARG_COLOUR_CODE = "color_code"

        private const val ARG_SIZE_CODE = "size_code"

        private const val ARG_PLD_CODE = "pld_code"

        private const val ARG_COLOUR_DISPLAY_CODE = "color_display_code"

        private const val ARG_SIZE_DISPLAY_CODE = "size_display_code"

        private const val ARG_PLD_DISPLAY_CODE = "pld_display_code"

        private const val ARG_SKU_FILTERS = "sku_filters"

        private const val ARG_ITEM_NAME = "item_name"

        private const val ARG_PRODUCT_PRICE = "product_price"

        private const val ARG_L1_ID = "l1id"

        private const val ARG_L2_ID = "l2id"

        private const val ARG_PRODUCT_SELECTED_SKU_CODE = "product_selected_skuCode"

        private const val ARG_PRICE_GROUP_SEQUENCE = "priceGroupSequence"

        private const val ARG_SCENARIO = "scenario"
    }

    object IntentFactory {

        /**
         * With a product, builds a store-selection intent carrying its id and name plus any store
         * selection fields. A null storeSelection puts null extras, which onCreate turns into
         * empty strings, null values or an empty filter list. Without a product, only the two
         * flags and the scenario are set.
         */
        @JvmStatic
        fun createIntent(context: Activity, product: Product? = null, storeSelection: StoreSelection? = null, storeSelectionScenario: SelectionScenario): Intent {

            if (product != null) {
                // Example: a product whose id is empty sets the finish flag to true, so
                // StoreActivity finishes right after onCreate builds its fragment. The Parcelable
                // cast selects the Parcelable putExtra overload, which matches getParcelableExtra
                // in onCreate.
                return Intent(context, StoreActivity::class.java).putExtra(ARG_STORE_SELECTION, true).putExtra(ARG_FINISH_ACTIVITY, product.id.isNullOrEmpty()).putExtra(ARG_PRODUCT_ID, product.id).putExtra(ARG_PRODUCT_NAME, product.name).putExtra(ARG_L2_ID, storeSelection?.l2Id).putExtra(ARG_PRODUCT_SELECTED_SKU_CODE, storeSelection?.selectedSkuCode).putExtra(ARG_PRICE_GROUP_SEQUENCE, storeSelection?.priceGroupSequence).putStringArrayListExtra(ARG_SKU_FILTERS, storeSelection?.skuFilters).putExtra(ARG_SCENARIO, storeSelectionScenario as Parcelable)
            }

            else {
                // Without a product, the finish flag is false and no product extras are set, so
                // onCreate reads an empty product id.
                return Intent(context, StoreActivity::class.java).putExtra(ARG_STORE_SELECTION, true).putExtra(ARG_FINISH_ACTIVITY, false).putExtra(ARG_SCENARIO, storeSelectionScenario as Parcelable)
            }
        }
    }
}
