/*
 * An activity that only supplies Dagger's dispatching injector to its children. label and
 * stylingType are read-only values fixed when the class is built, and stylingType is always BOOK.
 */
package com.dorritor.ja.catalogue.view.mobile.product.styling

import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import styling.StylingType

class StylingDetailActivity: AppCompatActivity(),
    HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    val label: String = ""
    val stylingType: StylingType = StylingType.BOOK
    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
