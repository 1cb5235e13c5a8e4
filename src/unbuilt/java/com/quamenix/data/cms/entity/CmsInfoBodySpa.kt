package com.quamenix.data.cms.entity

/**
 * Non-null properties such as children, categoryId and scheme must always be given a value at
 * construction. Only the nullable lists, strings and filters may be null. The keys isLimitedOffer
 * and isNew differ from their property names, so renaming a property leaves its annotated key
 * unchanged. isArea holds text, not a Boolean.
 */
data class CmsInfoBodySpa(
    @field:kh.Json("_type")
    val _type: String,
    @field:kh.Json("type")
    val type: String,
    @field:kh.Json("spaces")
    val spaces: CmsSpaces?,
    @field:kh.Json("content")
    val content: List<CmsInfoContentSpa>?,
    @field:kh.Json("floatingTickers")
    val floatingTickers: List<FloatingTicker>?,
    @field:kh.Json("items")
    val items: List<CmsInfoContentSpa>?,
    @field:kh.Json("children")
    val children: List<CmsInfoChildren>,
    @field:kh.Json("categoryContainer")
    val categoryContainer: List<CmsInfoContentSpa>?,
    @field:kh.Json("linksContainer")
    val linksContainer: List<CmsInfoContentSpa>?,
    @field:kh.Json("url")
    val url: String?,
    @field:kh.Json("productIds")
    val productIds: CmsProductId?,
    @field:kh.Json("gaCategory")
    val gaCategory: String?,
    @field:kh.Json("gaLabel")
    val gaLabel: String?,
    @field:kh.Json("target")
    val target: String?,
    @field:kh.Json("categoryId")
    val categoryId: String,
    @field:kh.Json("contentsType")
    val contentsType: String,
    @field:kh.Json("gender")
    val gender: String,
    @field:kh.Json("heading")
    val heading: String,
    @field:kh.Json("headingType")
    val headingType: String,
    @field:kh.Json("isArea")
    val isArea: String,
    @field:kh.Json("isDiscountFilter")
    val isDiscountFilter: Boolean?,
    @field:kh.Json("isLimitedOffer")
    val isLimitedOfferFilter: Boolean?,
    @field:kh.Json("isNew")
    val isNewFilter: Boolean?,
    @field:kh.Json("pageType")
    val pageType: String,
    @field:kh.Json("platform")
    val platform: String,
    @field:kh.Json("scheme")
    val scheme: String,
    @field:kh.Json("schemeForRecoPF")
    val schemeForRecoPF: String
)
