/*
 * Renders a CMS media banner: it binds the content, loads the first media item's thumbnail, and
 * for an image item whose video has not played yet it builds a video player whose listener swaps
 * between image and video as playback becomes ready, ends or fails. After the media, it clears a
 * content container and inflates one of three overlay layouts chosen by the content's variant
 * type, filling in labels, price and the navigation bar height. The latest player and a network
 * flag are kept as fields, so setNetworkState can refresh playback and change how the next bind
 * behaves.
 */
package com.dorritor.ja.catalogue.view.widget.cmsER

import android.content.Context
import android.util.AttributeSet
import android.view.Display
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import businessmodel.CmsContent
import businessmodel.ImageItem
import businessmodel.PriceSide
import businessmodel.VideoItem

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quamenix.data.navigation.entity.CmsContentVariantType
import com.dorritor.`in`.catalogue.R
import com.dorritor.ja.catalogue.util.player.VideoAutoPlayException

import databinding.MediaBannerBinding
import databinding.MediaBannerDefaultBinding
import databinding.MediaBannerSubCategoryBinding
import databinding.MediaBannerWithPriceBinding

import logging.AppLogger

import okhttp3.OkHttpClient

import util.ImageLoader
import util.PriceFormatter
import util.ViewExtensions

import video.VideoConfig
import video.VideoPlayerLoader

import viewhelper.LayoutHelper

import widgetbinding.ViewBindingInitializer

class MediaBannerERWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Inflation of the banner layout waits until first access; viewBinding below reads
     * binding.value, so the first call to bind triggers it.
     */
    val binding: Lazy<MediaBannerBinding> =
        lazy(ViewBindingInitializer(context, this))
    private val viewBinding: MediaBannerBinding
        get() = binding.value


    /**
     * Holds only the player made by the most recent bind, and stays null until a bind takes the
     * video branch; setPlayableVideo refreshes it.
     */
    var videoPlayer: VideoPlayerLoader? = null
    /**
     * Read once at construction and changed afterwards only by setNetworkState; bind reads it to
     * decide whether a video without a thumbnail is revealed at once.
     */
    var networkAvailable = VideoConfig.VideoFlags.isNetworkAvailable()

    /**
     * Returns the system navigation bar height in pixels, but only when the display's real height
     * differs from its usable height, which is taken to mean the bar takes space. Example: a real
     * height of 2400 and a usable height of 2274 return the navigation_bar_height dimension, while
     * equal heights, or a missing dimension resource (getIdentifier returns 0), return 0.
     */
    private fun getDynamicNavigationBarHeight(): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            // If the service or the display is null, both points stay at 0,0, the heights compare
            // equal and 0 is returned.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val display: Display? = windowManager?.defaultDisplay

            val usableHeight = android.graphics.Point()
            val realHeight = android.graphics.Point()

            display?.getSize(usableHeight)
            display?.getRealSize(realHeight)

            if (realHeight.y != usableHeight.y) {
                return resources.getDimensionPixelSize(resourceId)
            } else {
                return 0
            }
        } else {
            0
        }
    }

    /**
     * The image is loaded before the media branch, so a thumbnail or placeholder is shown even
     * when the content has no media items; only the first media item is used and later ones are
     * ignored.
     */
    fun bind(content: CmsContent, videoOkHttpClient: OkHttpClient) {
        viewBinding.setContent(content)
        loadImage(viewBinding, content)

        content.mediaItems?.let {
            it.firstOrNull()?.let { source ->

                viewBinding.updateMediaState()


                // An item of any other type yields an empty source URL.
                val sourceUrl = when (source) {
                    is VideoItem -> source.sourceUrl
                    is ImageItem -> source.sourceUrl
                    else -> ""
                }
                viewBinding.setSourceUrl(sourceUrl)

                // Only an ImageItem whose video is not yet marked played takes this branch; any
                // other item takes the else branch and shows only the image.
                if (source is ImageItem && !source.videoSource.isPlayed) {
                    // Without a thumbnail the video is shown right away when the network allows it
                    if (source.thumbnailUrl.isEmpty() && networkAvailable) {
                        LayoutHelper.switchVisibility(viewBinding.imageView, viewBinding.videoView)
                    } else {
                        ViewExtensions.visible(viewBinding.imageView)
                        ViewExtensions.invisible(viewBinding.videoView)
                        loadImage(viewBinding, content)
                    }

                    // A new player is created on every bind, after the previous one is released,
                    // and kept in videoPlayer so that network changes can refresh it.
                    viewBinding.videoView.player?.release()
                    val player = VideoPlayerLoader(context, videoOkHttpClient)
                    videoPlayer = player
                    // The video URL, source, loop flag and listener all come from the image item;
                    // playWhenReady = true starts playback as soon as the player is ready.
                    player.prepare(
                        viewBinding.videoView,
                        source.videoUrl,
                        source.videoSource,
                        source.loop,
                        false,
                        object : Player.Listener {
                            // READY reveals the video; ENDED returns to the thumbnail and marks
                            // the source played, so the next bind of the same item skips the video
                            // branch and shows only the image.
                            override fun onPlaybackStateChanged(playbackState: Int) {
                                if (playbackState == Player.STATE_READY) {
                                    LayoutHelper.switchVisibility(viewBinding.imageView, viewBinding.videoView)
                                }
                                if (playbackState == Player.STATE_ENDED) {
                                    ViewExtensions.visible(viewBinding.imageView)
                                    ViewExtensions.invisible(viewBinding.videoView)
                                    loadImage(viewBinding, content)
                                    source.videoSource.isPlayed = true
                                }
                            }

                            // A VideoAutoPlayException cause is ignored, which leaves the views as
                            // they are; any other error falls back to the thumbnail without
                            // marking the video played, so a later bind tries the video again.
                            override fun onPlayerError(error: PlaybackException) {
                                if (error.cause is VideoAutoPlayException) {
                                    return
                                }
                                ViewExtensions.visible(viewBinding.imageView)
                                ViewExtensions.invisible(viewBinding.videoView)
                                loadImage(viewBinding, content)
                            }
                        },
                        playWhenReady = true
                    )
                    AppLogger.logger.debug("create VideoPlayer")
                } else {
                    // Here the video view is GONE rather than INVISIBLE, so it takes no layout
                    // space.
                    ViewExtensions.visible(viewBinding.imageView)
                    ViewExtensions.gone(viewBinding.videoView)
                }
            }
        }

        val contentLayoutContainer = viewBinding.contentContainer
        // The container is reused across binds, so the previous variant's overlay is removed
        // first; without this, each rebind would stack another overlay.
        contentLayoutContainer.removeAllViews()

        val labels = content.labels
        // A variant type not listed here inflates nothing and leaves the container empty.
        when (content.variantType) {

            CmsContentVariantType.SUB_CATEGORY -> {
                DataBindingUtil.inflate<MediaBannerSubCategoryBinding>(
                    LayoutInflater.from(contentLayoutContainer.context),
                    R.layout.layout_plp_media_banner_er_subcategory,
                    contentLayoutContainer,
                    true
                ).apply {
                    setContent(content)
                    setNavigationBarHeight(getDynamicNavigationBarHeight())
                }
            }

            // Both price variants share one layout, and the strike price is passed to the price
            // view together with the price.
            CmsContentVariantType.WITH_PRICE, CmsContentVariantType.WITH_DUAL_PRICE_ORIGINAL -> {
                DataBindingUtil.inflate<MediaBannerWithPriceBinding>(
                    LayoutInflater.from(contentLayoutContainer.context),
                    R.layout.layout_plp_media_banner_er_with_price,
                    contentLayoutContainer,
                    true
                ).apply {
                    setContent(content)
                    // Labels start empty and are then filled from at most the first two entries:
                    // with one label the second stays empty, a null or empty list leaves both
                    // empty, and entries past index 1 are not shown.
                    setFirstLabelText("")
                    setSecondLabelText("")
                    setFormattedPrice(PriceFormatter.format(content.price))
                    setNavigationBarHeight(getDynamicNavigationBarHeight())
                    priceView.setPriceWithStrike(content.price, content.strikePrice)
                    // Extra constraints are applied only for a right-side price; any other side
                    // keeps the layout's defaults.
                    if (content.priceSide == PriceSide.RIGHT) {
                        priceView.applyConstraints()
                    }
                    labels?.getOrNull(0)?.let { label ->
                        setFirstLabelText(label.text)
                        setFirstLabelDetail(label.detail)
                    }
                    labels?.getOrNull(1)?.let { label ->
                        setSecondLabelText(label.text)
                        setSecondLabelDetail(label.detail)
                    }
                }
            }

            // Labels are handled the same way as in the price variant, without the price or
            // price-view setup.
            CmsContentVariantType.DEFAULT -> {
                DataBindingUtil.inflate<MediaBannerDefaultBinding>(
                    LayoutInflater.from(contentLayoutContainer.context),
                    R.layout.layout_plp_media_banner_er_default,
                    contentLayoutContainer,
                    true
                ).apply {
                    setContent(content)
                    setFirstLabelText("")
                    setSecondLabelText("")
                    setNavigationBarHeight(getDynamicNavigationBarHeight())
                    labels?.getOrNull(0)?.let { label ->
                        setFirstLabelText(label.text)
                        setFirstLabelDetail(label.detail)
                    }
                    labels?.getOrNull(1)?.let { label ->
                        setSecondLabelText(label.text)
                        setSecondLabelDetail(label.detail)
                    }
                }
            }
        }
    }

    /**
     * Stores the flag that the next bind reads, then refreshes the current player.
     */
    private fun setNetworkState(isConnected: Boolean) {
        networkAvailable = isConnected
        setPlayableVideo(isConnected)
    }

    /**
     * Does nothing when no bind has created a player yet.
     */
    private fun setPlayableVideo(isPlayable: Boolean) {
        videoPlayer?.refreshPlayback()
    }

    /**
     * Picks the thumbnail of the first media item; no items, an empty list or an item of another
     * type gives an empty URL. Disk caching is set to ALL and the memory cache stays on, so
     * repeated binds of the same thumbnail can be served from cache. The grey placeholder shows
     * while loading and the no-image drawable on failure.
     */
    fun loadImage(binding: MediaBannerBinding, content: CmsContent) {
        val thumbnail = content.mediaItems?.let { mediaItems ->
            when (val item = mediaItems.firstOrNull()) {
                is VideoItem -> item.thumbnailUrl
                is ImageItem -> item.thumbnailUrl
                else -> ""
            }
        } ?: ""

        val option = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)

        ImageLoader.with(binding.root.context).apply {
            applyOptions(option)
            load(thumbnail).error(R.drawable.ic_noimage).placeholder(R.drawable.placeholder_grey_rectangle)
                .into(binding.imageView)
        }
    }
}
