/*
 * Shows a media item as either a still image or a muted video inside a constraint layout.
 * bindMedia picks the path from the item's runtime type. For an image item with a non-empty URL
 * and a source that is not disabled, it starts VideoPlayerLoader on videoView. showImage, which
 * loads the URL into videoPlaceholder, is used when video is turned off or when playback reports
 * back. The layout binding is inflated on first access and attached to this view.
 */
package com.dorritor.ja.catalogue.view.widget.cmsER

import an.LayoutHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dorritor.`in`.catalogue.R
import dn.VideoConfig
import dn.VideoPlayerLoader
import ek.ImageItem
import ek.MediaItem
import ek.VideoItem
import ij.WidgetBinding
import lj.ImageLoader
import lj.collapse
import lj.hide
import lj.show
import okhttp3.OkHttpClient

class VideoImageERWidget(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Read once per instance at construction, so a later flag change does not affect widgets
     * already built.
     */
    private val videoEnabled = VideoConfig.VideoFlags.isEnabled()
    /**
     * Switches back to the still image: the placeholder becomes visible and the video view is
     * collapsed before the image load starts.
     */
    fun showImage(imageItem: ImageItem) {
        with(binding) {
            videoPlaceholder.show()
            videoView.collapse()
        }

        loadImage(imageItem)
    }

    private val binding by lazy {
        WidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Keeps both disk and memory caching. The default options are applied to the request manager
     * before load, so this request picks them up. A grey rectangle shows while loading and a
     * no-image drawable shows on error.
     */
    fun loadImage(imageItem: ImageItem) {
        val cacheOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
        val imageRequests = ImageLoader.with(binding.root.context)
        imageRequests.applyDefaultRequestOptions(cacheOptions)
        imageRequests
            .load(imageItem.url)
            .error(R.drawable.ic_noimage)
            .placeholder(R.drawable.placeholder_grey_rectangle)
            .into(binding.videoPlaceholder)
    }

    fun bindMedia(
        mediaItem: MediaItem?,
        videoOkHttpClient: OkHttpClient,
        scaleType: ImageView.ScaleType
    ) {
        when (mediaItem) {
            is VideoItem -> {
                binding.bindVideo(mediaItem)
                binding.imageView.show()
                binding.videoView.hide()
                binding.imageView.scaleType = scaleType
            }
            is ImageItem -> {
                binding.bindImage(mediaItem)
                binding.imageView.hide()
                binding.videoView.show()
                loadImage(mediaItem)
                // Playback needs a non-empty URL and an enabled source. Otherwise the else branch
                // keeps only the placeholder visible.
                if (mediaItem.url.isNotEmpty() && mediaItem.source.isDisabled.not()) {
                    // When video is off, the image is shown here, but the player load below still
                    // runs in both branches.
                    if (mediaItem.url.isNotEmpty() && videoEnabled) {
                        binding.videoPlaceholder.hide()
                        binding.videoView.show()
                        updateVisibility()
                    } else {
                        showImage(mediaItem)
                    }
                    // The listener returns the widget to the still image through showImage.
                    VideoPlayerLoader(context, videoOkHttpClient).load(
                        playerView = binding.videoView,
                        videoUrl = mediaItem.url,
                        source = mediaItem.source,
                        autoPlay = mediaItem.autoPlay,
                        muted = true,
                        playbackListener = { showImage(mediaItem) },
                        showController = true
                    )
                } else {
                    binding.videoPlaceholder.show()
                    binding.videoView.hide()
                }
            }
            else -> Unit
        }
    }

    fun updateVisibility() {
        LayoutHelper.switchViews(
            binding.videoPlaceholder,
            binding.videoView
        )
    }

    companion object {
        /**
         * Exposes this as a static method so it can be called from Java without going through the
         * companion instance.
         */
        @JvmStatic
        fun bindCenterCrop(
            widget: VideoImageERWidget,
            mediaItemER: MediaItem?,
            videoOkHttpClient: OkHttpClient
        ) {
            widget.bindMedia(mediaItemER, videoOkHttpClient, ImageView.ScaleType.CENTER_CROP)
        }
    }
}
