/*
 * Hosts the cart screen: the layout is inflated through data binding, and a FragNav controller is
 * built over its fragment container with CartFragment as the single root. The controller is
 * exposed through FragNavControllerProvider so fragments can push onto it, and Dagger's
 * dispatching injector is handed out for injecting those fragments. The toolbar home button goes
 * through the normal back handling.
 */
package com.dorritor.ja.catalogue.view.mobile.cart

import android.os.Bundle
import android.view.MenuItem
import com.dorritor.`in`.catalogue.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity
import ij.ActivityCartBinding
import dagger.android.HasAndroidInjector
import navigation.FragNavControllerProvider
import com.ncapdevi.fragnav.FragNavController
import javax.inject.Inject

class CartActivity: AppCompatActivity(), FragNavControllerProvider, HasAndroidInjector {

    lateinit var binding: ActivityCartBinding

    lateinit var cartFragNavController: FragNavController

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override val fragNavController: FragNavController
        get() = cartFragNavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cart)

        with(binding) {
            // Passing savedInstanceState to initialize lets the controller restore its stack after
            // recreation, while a null bundle starts it from the root fragment.
            cartFragNavController = FragNavController(supportFragmentManager, fragmentContainer.id).apply {
                rootFragments = listOf(CartFragment())
                initialize(savedInstanceState = savedInstanceState)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
