/*
 * Hosts the quantity layout and binds itself as the layout's quantity variable, so the layout
 * reads and writes the observable value and limits kept here.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.ObservableField
import com.dorritor.`in`.catalogue.R
import ij.ViewQuantityBinding

class QuantityView : LinearLayout {

    @JvmField
    var onValueChange: ((Int?) -> Unit)? = null
    /**
     * The value starts empty (null), while both limits start at 0.
     */
    var value: ObservableField<Int> = ObservableField()
    var maxLimit: ObservableField<Int> = ObservableField(INITIAL_VALUE)
    var minLimit: ObservableField<Int> = ObservableField(INITIAL_VALUE)

    companion object {
        const val INITIAL_VALUE = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val binding = ViewQuantityBinding.inflate(LayoutInflater.from(context), this, true)
        binding.quantity = this
    }

}
