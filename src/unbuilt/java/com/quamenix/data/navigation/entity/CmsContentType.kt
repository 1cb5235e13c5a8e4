package com.quamenix.data.navigation.entity

import kh.b_2

/**
 * key repeats the tag as a plain String, so code can read it without the annotation. Declaration
 * order sets ordinal(), so reordering constants changes ordinal values and compareTo.
 */
enum class CmsContentType(val key: String) {

    @b_2("GenderCollectionER")
    CMS_GENDER_COLLECTION("GenderCollectionER"),

    @b_2("CmsFloatingTickers")
    CMS_FLOATING_TICKERS("CmsFloatingTickers"),

    @b_2("SpacerER")
    SPACER("SpacerER"),

    @b_2("ContentsCardER")
    CONTENTS_CARD("ContentsCardER"),

    @b_2("LinkTextER")
    LINK_TEXT("LinkTextER"),

    @b_2("HeadingER")
    HEADING("HeadingER"),

    /**
     * ImagePlusTextCollectionER starts with the same text as ImagePlusTextER, so a prefix match
     * would confuse them.
     */
    @b_2("ImagePlusTextCollectionER")
    IMAGE_PLUS_TEXT_COLLECTION("ImagePlusTextCollectionER"),

    @b_2("LinkER")
    LINK("LinkER"),

    @b_2("ImagePlusTextER")
    IMAGE_PLUS_TEXT("ImagePlusTextER"),

    @b_2("ClassListER")
    CLASS_LIST("ClassListER"),

    @b_2("ClassItemER")
    CLASS_ITEM("ClassItemER"),

    @b_2("HorizontalRuleER")
    HORIZONTAL_RULER("HorizontalRuleER"),

    @b_2("ImageER")
    IMAGE("ImageER"),

    @b_2("CategoryListER")
    CATEGORY_LIST("CategoryListER"),

    @b_2("VideoInlineER")
    VIDEO_IN_LINE("VideoInlineER"),

    @b_2("NoDat")
    NO_DATA("GenderCollectionER"),

    @b_2("MediaBannerER")
    MEDIA_BANNER("MediaBannerER"),

    @b_2("TabsER")
    TABS_ER("TabsER"),

    /**
     * TabER and TabsER differ by one letter, so tags must match exactly, not by prefix.
     */
    @b_2("TabER")
    TAB("TabER"),

    @b_2("ButtonWithModalGroupER")
    BUTTON_WITH_MODAL_GROUP("ButtonWithModalGroupER"),

    @b_2("ButtonWithModalER")
    BUTTON_WITH_MODAL("ButtonWithModalER"),

    @b_2("CaptionER")
    CAPTION("CaptionER"),

    @b_2("MediaWithProductsER")
    MEDIA_WITH_PRODUCTS("MediaWithProductsER"),

    @b_2("MediaEnhancementsER")
    MEDIA_ENHANCEMENTS("MediaEnhancementsER"),

    @b_2("ButtonER")
    BUTTON("ButtonER"),

    @b_2("ProductCollectionER")
    PRODUCT_COLLECTION("ProductCollectionER"),

    @b_2("BodyER")
    BODY("BodyER"),

    @b_2("PLPTemplateER")
    PLP_TEMPLATE("PLPTemplateER"),

    @b_2("MediaCarouselER")
    MEDIA_CAROUSEL("MediaCarouselER"),

    @b_2("TextER")
    TEXT("TextER"),

    @b_2("AnnotationER")
    ANNOTATION("AnnotationER"),

    @b_2("AccordionER")
    ACCORDION("AccordionER")
}
