/*
 * Gson enum of CMS layout kinds, each constant bound by SerializedName to the exact string the
 * JSON carries.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson reads any string not listed here as null rather than failing.
 */
enum class CmsLayoutType {
    @SerializedName("mediaCarousel")
    MEDIA_CAROUSEL,
    @SerializedName("singleMedia")
    SINGLE_MEDIA,
    @SerializedName("imagePlusText")
    IMAGE_PLUS_TEXT,
    @SerializedName("linkList")
    LINK_LIST,
    @SerializedName("banner")
    BANNER,
    @SerializedName("category")
    CATEGORY,
    @SerializedName("header")
    HEADER,
    @SerializedName("recommendation")
    RECOMMENDATION,
    @SerializedName("mediaCarouselForImage")
    MEDIA_CAROUSEL_FOR_IMAGE,
    @SerializedName("linkImage")
    LINK_IMAGE,
    @SerializedName("text")
    TEXT,
    @SerializedName("productCollection")
    PRODUCT_COLLECTION,
    @SerializedName("linkButton")
    LINK_BUTTON,
    @SerializedName("imageWithOverlayTextGrid")
    IMAGE_WITH_OVERLAY_TEXT_GRID,
    @SerializedName("linkText")
    LINK_TEXT,
    @SerializedName("mediaBanner")
    MEDIA_BANNER,

    /**
     * The wire names below are capitalised and end in ER, and matching is case-sensitive.
     */
    @SerializedName("VerticalScrollGroupER")
    VERTICAL_SCROLL_GROUP_ER,
    @SerializedName("TabER")
    TAB_ER,
    @SerializedName("VerticalScrollER")
    VERTICAL_SCROLL_ER,
    @SerializedName("LinkER")
    LINK_ER,
    @SerializedName("MediaBannerER")
    MEDIA_BANNER_ER,
    @SerializedName("ImageER")
    IMAGE_ER,
    /**
     * The JSON must say "VideoInlineER" even though the constant drops the ER suffix.
     */
    @SerializedName("VideoInlineER")
    VIDEO_INLINE
}
