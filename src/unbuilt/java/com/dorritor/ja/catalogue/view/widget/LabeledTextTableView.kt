/*
 * Fills a container with rows built from label and content pairs, inflating a label view followed
 * by a content view for each pair. Each call to setContents replaces all existing rows.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ij.ViewStoreDetailTimeBinding
import ij.ViewStoreDetailTimeContentBinding
import ij.ViewStoreDetailTimeLabelBinding

class LabeledTextTableView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflated lazily on first access, so the view has no children until setContents first runs.
     */
    private val binding by lazy { ViewStoreDetailTimeBinding.inflate(LayoutInflater.from(context), this, true) }

    fun setContents(contents: List<Pair<String, String>>?) {
        // Clearing first makes repeated calls replace rows; a null or empty list leaves the
        // container empty.
        binding.timeContainer.removeAllViews()
        contents?.forEach { row ->
            val (label, content) = row

            ViewStoreDetailTimeLabelBinding.inflate(
                LayoutInflater.from(context),
                binding.timeContainer,
                true
            ).also {
                it.label = label
            }
            // The lambda parameter named binding shadows the outer field, so content is set on the
            // newly inflated row.
            ViewStoreDetailTimeContentBinding.inflate(
                LayoutInflater.from(context),
                binding.timeContainer,
                true
            ).also { binding ->
                binding.content = content
            }
        }
    }
}
