package com.quamenix.data.navigation.entity

import kh.b_2

/**
 * Variant strings mix kebab-case and camelCase, and String equality is case-sensitive, so each
 * must be matched exactly as written.
 */
enum class CmsContentVariantType(val variantKey: String) {

    @b_2("navigation-fullscreen")
    NAVIGATION_FULLSCREEN("navigation-fullscreen"),

    @b_2("classCategoryItem")
    CLASS_CATEGORY_ITEM("classCategoryItem"),

    @b_2("navigation-contained")
    NAVIGATION_CONTAINED("navigation-contained"),

    @b_2("navigationDetails")
    NAVIGATION_DETAILS("navigationDetails"),

    @b_2("default")
    DEFAULT("default"),

    @b_2("gender")
    GENDER("gender"),

    @b_2("plp-contained")
    PLP_CONTAINED("plp-contained"),

    @b_2("plp-fullscreen")
    PLP_FULLSCREEN("plp-fullscreen"),

    @b_2("plp-centered")
    PLP_CENTERED("plp-centered"),

    @b_2("lineup")
    LINE_UP("lineup"),

    @b_2("carouselGrid")
    CAROUSEL_GRID("carouselGrid"),

    @b_2("standard")
    STANDARD("standard"),

    @b_2("secondary")
    SECONDARY("secondary"),

    @b_2("list")
    LIST("list"),

    @b_2("horizontalSmall")
    HORIZONTAL_SMALL("horizontalSmall"),

    @b_2("horizontalExtraSmall")
    HORIZONTAL_EXTRA_SMALL("horizontalExtraSmall"),

    @b_2("horizontalLarge")
    HORIZONTAL_LARGE("horizontalLarge"),

    /**
     * Numbers are zero-padded to two digits, spacing-01 through spacing-08, so spacing-1 matches
     * none.
     */
    @b_2("spacing-01")
    SPACE_VARIANT_01("spacing-01"),

    @b_2("spacing-02")
    SPACE_VARIANT_02("spacing-02"),

    @b_2("spacing-03")
    SPACE_VARIANT_03("spacing-03"),

    @b_2("spacing-04")
    SPACE_VARIANT_04("spacing-04"),

    @b_2("spacing-05")
    SPACE_VARIANT_05("spacing-05"),

    @b_2("spacing-06")
    SPACE_VARIANT_06("spacing-06"),

    @b_2("spacing-07")
    SPACE_VARIANT_07("spacing-07"),

    @b_2("spacing-08")
    SPACE_VARIANT_08("spacing-08"),

    @b_2("primary")
    PRIMARY("primary"),

    @b_2("transactional")
    TRANSACTIONAL("transactional"),

    @b_2("withPrice")
    WITH_PRICE("withPrice"),

    @b_2("withDualPriceOriginal")
    WITH_DUAL_PRICE_ORIGINAL("withDualPriceOriginal"),

    @b_2("subcategory")
    SUB_CATEGORY("subcategory"),

    @b_2("setup")
    SETUP("setup"),

    /**
     * small, extra-small, horizontalSmall and horizontalExtraSmall are four separate values, each
     * with its own spelling.
     */
    @b_2("small")
    SMALL("small"),

    @b_2("extra-small")
    EXTRA_SMALL("extra-small")
}
