/*
 * Wraps a text binding and sets text layout data on it, ignoring null.
 */
package com.dorritor.ja.catalogue.view.widget.cmsER

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import businessmodel.TextLayoutData

import databinding.TextBinding

import widgetbinding.TextBindingInitializer

class TextERWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    val binding: Lazy<TextBinding> =
        lazy(TextBindingInitializer(context, this))
    private val viewBinding: TextBinding get() = binding.value

    /**
     * A null argument leaves the previous content bound; the binding is inflated lazily on the
     * first non-null call.
     */
    fun setTextData(
        text: TextLayoutData?
    ) {
        text?.let {
            viewBinding.setContent(it)

        }
    }
}
