/*
 * Lists the CMS component kinds that a content entry's _type string can name. Gson turns the JSON
 * text into a constant by matching each @SerializedName value. Each constant's key holds a
 * separate string for code that compares or builds type names without Gson. The annotation and key
 * are declared apart on every constant, so editing one leaves the other unchanged.
 */
package com.quamenix.data.navigation.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson's enum adapter never reads key and matches only the annotation text, so an unrecognised
 * _type string deserializes to null. This is why fields of this type, such as CmsBodyEr.type, are
 * nullable.
 */
enum class CmsContentType(val key: String) {

    @SerializedName("GenderCollectionER")
    CMS_GENDER_COLLECTION("GenderCollectionER"),

    @SerializedName("CmsFloatingTickers")
    CMS_FLOATING_TICKERS("CmsFloatingTickers"),

    @SerializedName("SpacerER")
    SPACER("SpacerER"),

    @SerializedName("ContentsCardER")
    CONTENTS_CARD("ContentsCardER"),

    @SerializedName("LinkTextER")
    LINK_TEXT("LinkTextER"),

    @SerializedName("HeadingER")
    HEADING("HeadingER"),

    @SerializedName("ImagePlusTextCollectionER")
    IMAGE_PLUS_TEXT_COLLECTION("ImagePlusTextCollectionER"),

    @SerializedName("LinkER")
    LINK("LinkER"),

    @SerializedName("ImagePlusTextER")
    IMAGE_PLUS_TEXT("ImagePlusTextER"),

    @SerializedName("ClassListER")
    CLASS_LIST("ClassListER"),

    @SerializedName("ClassItemER")
    CLASS_ITEM("ClassItemER"),

    /**
     * Lookups by text must use HorizontalRuleER, as in the annotation, not the constant's name.
     */
    @SerializedName("HorizontalRuleER")
    HORIZONTAL_RULER("HorizontalRuleER"),

    @SerializedName("ImageER")
    IMAGE("ImageER"),

    @SerializedName("CategoryListER")
    CATEGORY_LIST("CategoryListER"),

    /**
     * The JSON text has a lowercase i in Inline, while the constant name splits it into IN_LINE.
     */
    @SerializedName("VideoInlineER")
    VIDEO_IN_LINE("VideoInlineER"),

    @SerializedName("NoDat")
    NO_DATA("GenderCollectionER"),

    @SerializedName("MediaBannerER")
    MEDIA_BANNER("MediaBannerER"),

    @SerializedName("TabsER")
    TABS_ER("TabsER"),

    @SerializedName("TabER")
    TAB("TabER"),

    @SerializedName("ButtonWithModalGroupER")
    BUTTON_WITH_MODAL_GROUP("ButtonWithModalGroupER"),

    @SerializedName("ButtonWithModalER")
    BUTTON_WITH_MODAL("ButtonWithModalER"),

    @SerializedName("CaptionER")
    CAPTION("CaptionER"),

    @SerializedName("MediaWithProductsER")
    MEDIA_WITH_PRODUCTS("MediaWithProductsER"),

    @SerializedName("MediaEnhancementsER")
    MEDIA_ENHANCEMENTS("MediaEnhancementsER"),

    @SerializedName("ButtonER")
    BUTTON("ButtonER"),

    @SerializedName("ProductCollectionER")
    PRODUCT_COLLECTION("ProductCollectionER"),

    @SerializedName("BodyER")
    BODY("BodyER"),

    @SerializedName("PLPTemplateER")
    PLP_TEMPLATE("PLPTemplateER"),

    @SerializedName("MediaCarouselER")
    MEDIA_CAROUSEL("MediaCarouselER"),

    @SerializedName("TextER")
    TEXT("TextER"),

    @SerializedName("AnnotationER")
    ANNOTATION("AnnotationER"),

    /**
     * Ordinals follow declaration order, so adding a constant above this line shifts the ordinal
     * of every constant after it.
     */
    @SerializedName("AccordionER")
    ACCORDION("AccordionER")
}
