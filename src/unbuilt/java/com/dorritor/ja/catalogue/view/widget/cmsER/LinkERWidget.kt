/*
 * Binds link data and then routes only the last entry of its contents to the one child widget that
 * matches its type: image plus text, a product list, or a YouTube item. Click handlers on the
 * image and YouTube widgets report the whole LinkData to the product list view model, not the
 * clicked media item. Null link data, null or empty contents, and entries of any other type leave
 * the child widgets untouched.
 */
package com.dorritor.ja.catalogue.view.widget.cmsER

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cms.ImagePlusTextData
import cms.LinkData
import cms.ProductItemsData
import cms.YouTubeItem
import databinding.LinkErWidgetBinding
import okhttp3.OkHttpClient
import productlist.ProductListViewModel

class LinkERWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val linkERBinding: LinkErWidgetBinding by lazy {
        LinkErWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(
        linkData: LinkData?,
        productListViewModel: ProductListViewModel,
        videoOkHttpClient: OkHttpClient,
        isSquare: Boolean,
        isWide: Boolean,
    ) {
        linkData?.let { data ->
            linkERBinding.setLinkData(data)
            // Earlier entries in contents are ignored: with an image-plus-text entry followed by a
            // YouTube item, only the YouTube widget is bound.
            data.contents?.lastOrNull()?.let { mediaItem ->
                when (mediaItem) {
                    is ImagePlusTextData -> {
                        linkERBinding.imagePlusTextWidget.bind(mediaItem, videoOkHttpClient, isSquare)
                        linkERBinding.imagePlusTextWidget.setOnClickListener {
                            productListViewModel.onContentImagePlusTextItemClick(data)
                        }
                    }

                    is ProductItemsData -> {
                        // Unlike the other two branches, no click listener is set here.
                        linkERBinding.productsWidget.bind(
                            mediaItem,
                            productListViewModel,
                            videoOkHttpClient,
                            data.linkStyle,
                            isWide
                        )
                    }

                    is YouTubeItem -> {
                        linkERBinding.youTubeWidget.bind(mediaItem, videoOkHttpClient)
                        linkERBinding.youTubeWidget.setOnClickListener {
                            productListViewModel.onYouTubeClicked(data)
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
