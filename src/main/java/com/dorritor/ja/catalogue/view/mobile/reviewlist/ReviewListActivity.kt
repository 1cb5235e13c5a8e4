/*
 * Hosts the review list. onCreate sets a data-bound layout and starts a FragNavController in
 * R.id.fragment_container with a bare ReviewListFragment as its only root. The controller is
 * exposed through fragNavController and saved into the instance-state bundle that initialize reads
 * back. onBackPressed pops deeper fragments before letting the activity finish.
 */
package com.dorritor.ja.catalogue.view.mobile.reviewlist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ncapdevi.fragnav.FragNavController
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.ActivityReviewListBinding
import javax.inject.Inject
import navigation.FragNavControllerProvider
import review.ReviewListFragment

class ReviewListActivity :
    AppCompatActivity(),
    HasAndroidInjector,
    FragNavControllerProvider {

    private lateinit var reviewListFragNavController: FragNavController
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override val fragNavController: FragNavController get() = reviewListFragNavController

    override fun onBackPressed() {
        // An enabled dispatcher callback takes precedence, and the fragment stack is walked only
        // when none is registered and enabled.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) super.onBackPressed()
        else {
            // At the root the activity finishes; deeper, one fragment is popped.
            if (fragNavController.isRootFragment) super.onBackPressed()
            else fragNavController.popFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityReviewListBinding>(this, R.layout.activity_review_list).let {
            reviewListFragNavController = FragNavController(supportFragmentManager, R.id.fragment_container).apply {
                // The extras are read, but the fragment is created without arguments.
                val productId = intent.getStringExtra("product_id") ?: ""
                val productName = intent.getStringExtra("product_name") ?: ""
                val priceGroup = intent.getStringExtra("price_group") ?: ""
                intent.getBooleanExtra("is_flower", false)
                intent.getBooleanExtra("write_review_available", false)
                // rootFragments must be set before initialize builds the stack from it.
                rootFragments = listOf(ReviewListFragment())
                initialize(savedInstanceState = savedInstanceState)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving after super puts the controller's state in the bundle that onCreate passes to
        // initialize on recreation, so the stack is restored rather than rebuilt from the root.
        reviewListFragNavController.onSaveInstanceState(outState)
    }
}
