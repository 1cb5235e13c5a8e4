/*
 * Vertical, centered layout that inflates its barcode binding into itself. It sets the barcode
 * image size from a dimension resource and passes the name and coupon id to the binding for
 * display.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorritor.`in`.catalogue.R
import databinding.ViewBarcodeBinding

/**
 * Shows a coupon's barcode and name.
 */
class BarcodeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val binding: ViewBarcodeBinding

    init {
        binding = ViewBarcodeBinding.inflate(LayoutInflater.from(context), this, true)

        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER

        resources.getDimensionPixelSize(R.dimen.barcode_image_width).let { width ->
            binding.setBarcodeWidth(width)
            // Height is a fifth of the width; a 500 px width gives 100 px.
            binding.setBarcodeHeight((width * 0.2).toInt())
        }
    }

    fun setName(name: String) {
        binding.setName(name)
    }

    fun setCouponId(couponId: String) {
        binding.setCouponId(couponId)
    }
}
