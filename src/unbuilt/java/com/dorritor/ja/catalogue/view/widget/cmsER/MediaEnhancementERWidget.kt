/*
 * Binds an enhancement card: it sets the content on the layout, hands the media to the shared
 * image/video widget with center crop, sets the auto-play flag, wires a destination click on the
 * media and binds up to four corner slots. Each step reads the lazily inflated binding, so the
 * first bind inflates the layout.
 */
package com.dorritor.ja.catalogue.view.widget.cmsER

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import businessmodel.Destination
import businessmodel.EnhancementContent

import databinding.MediaEnhancementBinding

import listener.DestinationClickListener

import okhttp3.OkHttpClient

import viewmodel.ProductListViewModel
import viewmodel.ProductListViewModelImpl

import widgetbinding.EnhancementBindingInitializer

class MediaEnhancementERWidget(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val binding: Lazy<MediaEnhancementBinding> =
        lazy(EnhancementBindingInitializer(context, this))
    private val viewBinding: MediaEnhancementBinding get() = binding.value

    fun bind(
        discoveryContent: EnhancementContent,
        productListViewModel: ProductListViewModel,
        videoOkHttpClient: OkHttpClient,
        destination: Destination,
        autoPlayVideo: Boolean
    ) {
        viewBinding.setContent(discoveryContent)
        // Throws ClassCastException unless the view model is a ProductListViewModelImpl; after
        // this line it is smart-cast to that type for the rest of the method.
        productListViewModel as ProductListViewModelImpl

        viewBinding.updateViewModel()

        VideoImageERWidget.bindCenterCrop(
            viewBinding.imageVideoWidget,
            discoveryContent.media,
            videoOkHttpClient
        )


        viewBinding.setAutoPlayVideo(autoPlayVideo)

        viewBinding.imageVideoWidget.setOnClickListener(
            DestinationClickListener(4, productListViewModel, destination)
        )

        // Each corner is bound only when its slot is non-null and has content; otherwise bind is
        // not called, and that corner view keeps whatever it showed before.
        discoveryContent.firstCorner?.let { slot ->
            if (slot.hasContent()) {
                viewBinding.firstCornerContent.bind(slot, productListViewModel)
            }
        }

        discoveryContent.secondCorner?.let { slot ->
            if (slot.hasContent()) {
                viewBinding.secondCornerContent.bind(slot, productListViewModel)
            }
        }

        discoveryContent.thirdCorner?.let { slot ->
            if (slot.hasContent()) {
                viewBinding.thirdCornerContent.bind(slot, productListViewModel)
            }
        }
        discoveryContent.fourthCorner?.let { slot ->
            if (slot.hasContent()) {
                viewBinding.fourthCornerContent.bind(slot, productListViewModel)
            }
        }
    }
}
