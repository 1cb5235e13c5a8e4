/*
 * Shows up to eight color-chip images from a fixed layout, driven by a data-binding adapter. At
 * construction the view reads its image size and a default maximum count from styled attributes.
 * The adapter may override that maximum. It then walks the eight image views in order and loads a
 * chip image, shows the plus icon in the second-to-last slot, or hides each view.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.dorritor.`in`.catalogue.R
import res.Styleable
import util.ImageRequestSize
import util.gone
import util.loadImage
import util.visible

class ChipImagesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    var maxImageCount: Int
    private val imageSize: Int

    init {
        LayoutInflater.from(context).inflate(R.layout.view_chip_images, this, true)

        val array = context.obtainStyledAttributes(attrs, Styleable.ChipImagesView, 0, 0)
        // Index 2 of the styleable; 0 makes the adapter fall back to the number of image views.
        maxImageCount = array.getInteger(2, 0)
        // Uses the size_chip_image dimension when index 0 is unset.
        imageSize = array.getDimension(0, resources.getDimension(R.dimen.size_chip_image)).toInt()
        array.recycle()
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["bind:colorChips", "bind:loadSmallSize", "bind:maxImageCount"], requireAll = false)
        fun bindChips(view: ChipImagesView, colorChips: List<String>, loadSmallSize: Boolean?, maxImageCount: Int?) {
            val smallSize = loadSmallSize ?: false
            maxImageCount?.let { view.maxImageCount = it }
            val chipViews = arrayOf(R.id.chip_image1, R.id.chip_image2, R.id.chip_image3, R.id.chip_image4, R.id.chip_image5, R.id.chip_image6, R.id.chip_image7, R.id.chip_image8).map {
                view.findViewById<ShapeableImageView>(it)
            }
            // A count of zero or less means all 8 image views may be used.
            val maxCount = view.maxImageCount.takeIf { it > 0 } ?: chipViews.size
            val count = colorChips.size
            chipViews.mapIndexed { index, imageView ->
                imageView.layoutParams.let {
                    it.width = view.imageSize
                    it.height = view.imageSize
                }
                when {
                    // Once the chips reach the maximum, slot 6, the second to last, becomes a
                    // smaller plus icon with no stroke or padding, whatever maxCount is.
                    count >= maxCount && index == chipViews.size - 2 -> {

                        imageView.visible()

                        imageView.strokeWidth = 0f
                        imageView.setPadding(0, 0, 0, 0)

                        imageView.setImageResource(R.drawable.ic_plus_small)

                        imageView.layoutParams.let {
                            it.width = imageView.resources.getDimension(R.dimen.size_chip_image_small).toInt()
                            it.height = imageView.resources.getDimension(R.dimen.size_chip_image_small).toInt()
                        }
                    }
                    // Slots below maxCount - 1 get chips. For example, with maxCount 5 and 7
                    // chips, slots 0 to 3 show chips, slots 4, 5 and 7 are hidden, and slot 6
                    // holds the plus icon.
                    count > index && index < maxCount - 1 -> {
                        imageView.visible()
                        imageView.loadImage(
                            colorChips[index],
                            requestSize = ImageRequestSize.PRODUCT_LIST_CHIP,
                            placeholderResId = R.drawable.placeholder_grey_rectangle,
                            loadSmallSize = smallSize
                        )
                    }
                    index >= maxCount - 2 -> imageView.gone()
                    else -> imageView.gone()
                }
            }
        }
    }
}
