/*
 * Shows the product being viewed next to a horizontally scrolling strip of similar products and
 * keeps the strip no wider than its content. Each property setter stores its value and pushes it
 * straight to the matching child view. During measurement the strip gets the space left beside the
 * viewed product, shrunk to the cells' measured width when that is smaller, and its background is
 * told which case applied.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SimilarProductsTableBinding
import model.Product

class SimilarProductsTableView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val binding = SimilarProductsTableBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var onClickSimilarProductListener: SimilarProductHorizontalScrollView.OnClickSimilarProductListener? = null
        set(value) {
            field = value
            binding.scrollView.setOnClickSimilarProductListener(value)
        }
    var onScrollListener: SimilarProductHorizontalScrollView.OnScrollListener? = null
        set(value) {
            field = value
            binding.scrollView.setOnScrollListener(value)
        }

    var viewingProductBackground: Drawable? = null
        set(value) {
            field = value
            binding.viewingProduct.background = value
        }

    var similarProductsBackground: SimilarProductsBackgroundDrawable? = null
        set(value) {
            field = value
            binding.similarProducts.background = value
        }

    var products: List<Product> = emptyList()
        set(value) {
            field = value
            binding.scrollView.setProducts(value)
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Read after super.onMeasure so the viewed product's measured width is current for this
        // pass.
        val widthIfNotLimited = maxWidth - binding.viewingProduct.measuredWidth
        val widthContent = binding.scrollView.getSimilarProductsCellsMeasuredWidth()
        val similarView = binding.similarProducts
        val similarLayoutParams = similarView.layoutParams
        val contentFits = widthIfNotLimited > widthContent
        similarLayoutParams.width =
            if (contentFits) widthContent else widthIfNotLimited
        similarProductsBackground?.apply {
            // The background is invalidated only when the flag flips, not on every measure pass.
            if (this.fitsContent != contentFits) {
                this.fitsContent = contentFits
                this.invalidateSelf()
            }
        }
        similarView.layoutParams = similarLayoutParams
    }

    fun setBffVersion2(bffVersion2: Boolean) {
        binding.scrollView.setBffVersion2(bffVersion2)
    }
}
