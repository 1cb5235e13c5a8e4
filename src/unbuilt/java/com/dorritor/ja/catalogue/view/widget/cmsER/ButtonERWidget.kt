/*
 * Binds a button's data, style and the product list view model into an inflated layout and marks
 * the button visible.
 */
package com.dorritor.ja.catalogue.view.widget.cmsER

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cms.ButtonLayoutData
import databinding.ButtonErWidgetBinding
import productlist.ProductListViewModel

class ButtonERWidget
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ButtonErWidgetBinding by lazy {
        ButtonErWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(item: ButtonLayoutData, productListViewModel: ProductListViewModel) {
        // Only wrapContent equal to false stretches the container to the parent width; every other
        // value wraps it, and the height always wraps.
        binding.buttonContainer.layoutParams = ConstraintLayout.LayoutParams(
            if (item.wrapContent == false) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.setButtonData(item)
        binding.setButtonStyle(item.buttonStyle)
        binding.setProductListViewModel(productListViewModel)
        // Visibility is set to true on every bind.
        binding.setIsVisible(true)
    }
}
