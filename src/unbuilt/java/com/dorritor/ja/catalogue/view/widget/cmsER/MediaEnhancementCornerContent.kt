/*
 * Fills one corner of an enhancement card from a content slot, choosing a text, button or
 * annotation widget by the slot's layout flags and hiding the corner when no flag is set.
 */
package com.dorritor.ja.catalogue.view.widget.cmsER

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import businessmodel.AnnotationLayoutData
import businessmodel.ButtonLayoutData
import businessmodel.ContentSlot
import businessmodel.TextLayoutData

import databinding.MediaEnhancementCornerBinding

import viewmodel.ProductListViewModel

import widgetbinding.CornerBindingInitializer

class MediaEnhancementCornerContent(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    val binding: Lazy<MediaEnhancementCornerBinding> =
        lazy(CornerBindingInitializer(context, this))

    private val viewBinding: MediaEnhancementCornerBinding get() = binding.value

    /**
     * A null slot does nothing. The flags are checked in the order text, button, annotation, and
     * the first true one wins; layoutData must match that flag's type, or the cast throws
     * ClassCastException.
     */
    fun bind(slot: ContentSlot?, productListViewModel: ProductListViewModel) {
        slot?.let {
            viewBinding.setContent(it)
            // Shown again here, since an earlier bind with no layout flag may have hidden it.
            viewBinding.cornerLayout.visibility = View.VISIBLE
            if (it.isTextLayout.value) {
                val data = it.layoutData as TextLayoutData
                viewBinding.textWidget.setTextData(data)
            } else if ((it.isButtonLayout.value)) {
                val data = it.layoutData as ButtonLayoutData
                // A wrapWidth of false gives a full-width button, while true or null wraps its
                // content; the gravity then puts it at the end or start edge according to
                // alignEnd.
                val params = FrameLayout.LayoutParams(
                    if (data.wrapWidth == false) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = if (it.alignEnd) Gravity.END else Gravity.START
                viewBinding.buttonWidget.layoutParams = params
                viewBinding.buttonWidget.bind(data, productListViewModel)
            } else if ((it.isAnnotationLayout.value)) {
                val data = it.layoutData as AnnotationLayoutData
                viewBinding.annotationWidget.setAnnotationLayoutData(data)
            } else {
                viewBinding.cornerLayout.visibility = View.GONE
            }
        }
    }
}
