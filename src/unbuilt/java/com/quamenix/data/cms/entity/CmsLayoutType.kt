package com.quamenix.data.cms.entity

import kh.b_2

/**
 * Entry order fixes each ordinal, so inserting or reordering entries shifts ordinal values.
 */
enum class CmsLayoutType {
    @b_2("mediaCarousel")
    MEDIA_CAROUSEL,
    @b_2("singleMedia")
    SINGLE_MEDIA,
    @b_2("imagePlusText")
    IMAGE_PLUS_TEXT,
    @b_2("linkList")
    LINK_LIST,
    @b_2("banner")
    BANNER,
    @b_2("category")
    CATEGORY,
    @b_2("header")
    HEADER,
    @b_2("recommendation")
    RECOMMENDATION,
    @b_2("mediaCarouselForImage")
    MEDIA_CAROUSEL_FOR_IMAGE,
    @b_2("linkImage")
    LINK_IMAGE,
    @b_2("text")
    TEXT,
    @b_2("productCollection")
    PRODUCT_COLLECTION,
    @b_2("linkButton")
    LINK_BUTTON,
    @b_2("imageWithOverlayTextGrid")
    IMAGE_WITH_OVERLAY_TEXT_GRID,
    @b_2("linkText")
    LINK_TEXT,
    @b_2("mediaBanner")
    MEDIA_BANNER,

    /**
     * The entries below carry capitalised annotation names ending in ER; VIDEO_INLINE drops that
     * suffix from its constant name.
     */
    @b_2("VerticalScrollGroupER")
    VERTICAL_SCROLL_GROUP_ER,
    @b_2("TabER")
    TAB_ER,
    @b_2("VerticalScrollER")
    VERTICAL_SCROLL_ER,
    @b_2("LinkER")
    LINK_ER,
    @b_2("MediaBannerER")
    MEDIA_BANNER_ER,
    @b_2("ImageER")
    IMAGE_ER,
    @b_2("VideoInlineER")
    VIDEO_INLINE
}
