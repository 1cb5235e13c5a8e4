/*
 * Binds image-plus-text data into its layout, loads the media center-cropped through the given
 * OkHttpClient, and then sets dimension ratios on the link container and the media view according
 * to isSquare.
 */
package com.dorritor.ja.catalogue.view.widget.cmsER

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cms.ImagePlusTextData
import databinding.ImagePlusTextErWidgetBinding
import okhttp3.OkHttpClient

class ImagePlusTextERWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imagePlusTextErWidgetBinding: ImagePlusTextErWidgetBinding by lazy {
        ImagePlusTextErWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(imagePlusTextData: ImagePlusTextData, videoOkHttpClient: OkHttpClient, isSquare: Boolean) {
        imagePlusTextErWidgetBinding.setImagePlusTextData(imagePlusTextData)
        imagePlusTextErWidgetBinding.refreshBindings()
        VideoImageERWidget.bindCenterCrop(
            imagePlusTextErWidgetBinding.imageVideoWidget,
            imagePlusTextData.media,
            videoOkHttpClient
        )

        with(imagePlusTextErWidgetBinding.linkImagePlusTextWidget) {
            // The h prefix makes ConstraintLayout derive height from width; square mode gives 1:1
            // here and 4:3 for the media, otherwise 3:4 and 1:1.
            val ratio = if (isSquare) "h,1:1" else "h,3:4"
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = ratio
            // Reassigning the params makes the view apply the changed ratio at the next layout.
            layoutParams = params
        }

        with(imagePlusTextErWidgetBinding.imageVideoWidget) {
            val ratio = if (isSquare) "h,4:3" else "h,1:1"
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = ratio
            layoutParams = params
        }
    }
}
