/*
 * Enumerates the variant strings a CMS entry can carry to pick a layout or style for its
 * component. Gson maps JSON text to a constant through each @SerializedName. On every constant,
 * variantKey repeats that same text, so code can match or emit the raw string without Gson. A
 * variant string that no constant lists deserializes to null.
 */
package com.quamenix.data.navigation.entity

import com.google.gson.annotations.SerializedName

/**
 * The values mix kebab-case, such as navigation-fullscreen and plp-centered, with camelCase, such
 * as horizontalSmall and withPrice. String comparisons must therefore copy the exact text,
 * including case and hyphens.
 */
enum class CmsContentVariantType(val variantKey: String) {

    @SerializedName("navigation-fullscreen")
    NAVIGATION_FULLSCREEN("navigation-fullscreen"),

    @SerializedName("classCategoryItem")
    CLASS_CATEGORY_ITEM("classCategoryItem"),

    @SerializedName("navigation-contained")
    NAVIGATION_CONTAINED("navigation-contained"),

    @SerializedName("navigationDetails")
    NAVIGATION_DETAILS("navigationDetails"),

    @SerializedName("default")
    DEFAULT("default"),

    @SerializedName("gender")
    GENDER("gender"),

    @SerializedName("plp-contained")
    PLP_CONTAINED("plp-contained"),

    @SerializedName("plp-fullscreen")
    PLP_FULLSCREEN("plp-fullscreen"),

    @SerializedName("plp-centered")
    PLP_CENTERED("plp-centered"),

    @SerializedName("lineup")
    LINE_UP("lineup"),

    @SerializedName("carouselGrid")
    CAROUSEL_GRID("carouselGrid"),

    @SerializedName("standard")
    STANDARD("standard"),

    @SerializedName("secondary")
    SECONDARY("secondary"),

    @SerializedName("list")
    LIST("list"),

    @SerializedName("horizontalSmall")
    HORIZONTAL_SMALL("horizontalSmall"),

    @SerializedName("horizontalExtraSmall")
    HORIZONTAL_EXTRA_SMALL("horizontalExtraSmall"),

    @SerializedName("horizontalLarge")
    HORIZONTAL_LARGE("horizontalLarge"),

    /**
     * The eight spacing constants are declared in a row from spacing-01 to spacing-08. Ordinal
     * distance therefore matches step distance: SPACE_VARIANT_03.ordinal minus
     * SPACE_VARIANT_01.ordinal is 2.
     */
    @SerializedName("spacing-01")
    SPACE_VARIANT_01("spacing-01"),

    @SerializedName("spacing-02")
    SPACE_VARIANT_02("spacing-02"),

    @SerializedName("spacing-03")
    SPACE_VARIANT_03("spacing-03"),

    @SerializedName("spacing-04")
    SPACE_VARIANT_04("spacing-04"),

    @SerializedName("spacing-05")
    SPACE_VARIANT_05("spacing-05"),

    @SerializedName("spacing-06")
    SPACE_VARIANT_06("spacing-06"),

    @SerializedName("spacing-07")
    SPACE_VARIANT_07("spacing-07"),

    @SerializedName("spacing-08")
    SPACE_VARIANT_08("spacing-08"),

    @SerializedName("primary")
    PRIMARY("primary"),

    @SerializedName("transactional")
    TRANSACTIONAL("transactional"),

    @SerializedName("withPrice")
    WITH_PRICE("withPrice"),

    @SerializedName("withDualPriceOriginal")
    WITH_DUAL_PRICE_ORIGINAL("withDualPriceOriginal"),

    @SerializedName("subcategory")
    SUB_CATEGORY("subcategory"),

    @SerializedName("setup")
    SETUP("setup"),

    @SerializedName("small")
    SMALL("small"),

    /**
     * This value is hyphenated (extra-small), unlike the camelCase horizontalExtraSmall, so the
     * two spellings are not interchangeable.
     */
    @SerializedName("extra-small")
    EXTRA_SMALL("extra-small")
}
