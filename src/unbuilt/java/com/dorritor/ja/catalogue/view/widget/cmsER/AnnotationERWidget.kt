/*
 * Renders an annotation from layout data bound through its inflated layout.
 */
package com.dorritor.ja.catalogue.view.widget.cmsER

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cms.AnnotationLayoutData
import databinding.AnnotationErWidgetBinding

class AnnotationERWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access, so nothing is attached until non-null data arrives.
     */
    private val binding: AnnotationErWidgetBinding by lazy {
        AnnotationErWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setAnnotationLayoutData(layoutData: AnnotationLayoutData?) {
        // Null data leaves the previously bound data in place.
        layoutData?.let {
            binding.setLayoutData(it)
        }
    }
}
