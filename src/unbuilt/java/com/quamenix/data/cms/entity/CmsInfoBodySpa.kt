/*
 * Gson model that a JSON object is decoded into, field by field. Each property takes the JSON key
 * of the same name, except "isLimitedOffer" and "isNew", which fill isLimitedOfferFilter and
 * isNewFilter. The four lists content, items, categoryContainer and linksContainer all hold
 * CmsInfoContentSpa elements.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * The annotations target the backing field because Gson reads and writes fields, not constructor
 * parameters. Gson can create this object without calling the constructor. If a key is missing
 * from the JSON, a non-nullable property such as heading can therefore still hold null at runtime.
 */
data class CmsInfoBodySpa(
    @field:SerializedName("_type")
    val _type: String,
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("spaces")
    val spaces: CmsSpaces?,
    @field:SerializedName("content")
    val content: List<CmsInfoContentSpa>?,
    @field:SerializedName("floatingTickers")
    val floatingTickers: List<FloatingTicker>?,
    @field:SerializedName("items")
    val items: List<CmsInfoContentSpa>?,
    @field:SerializedName("children")
    val children: List<CmsInfoChildren>,
    @field:SerializedName("categoryContainer")
    val categoryContainer: List<CmsInfoContentSpa>?,
    @field:SerializedName("linksContainer")
    val linksContainer: List<CmsInfoContentSpa>?,
    @field:SerializedName("url")
    val url: String?,
    @field:SerializedName("productIds")
    val productIds: CmsProductId?,
    @field:SerializedName("gaCategory")
    val gaCategory: String?,
    @field:SerializedName("gaLabel")
    val gaLabel: String?,
    @field:SerializedName("target")
    val target: String?,
    @field:SerializedName("categoryId")
    val categoryId: String,
    @field:SerializedName("contentsType")
    val contentsType: String,
    @field:SerializedName("gender")
    val gender: String,
    @field:SerializedName("heading")
    val heading: String,
    @field:SerializedName("headingType")
    val headingType: String,
    @field:SerializedName("isArea")
    val isArea: String,
    @field:SerializedName("isDiscountFilter")
    val isDiscountFilter: Boolean?,
    @field:SerializedName("isLimitedOffer")
    val isLimitedOfferFilter: Boolean?,
    @field:SerializedName("isNew")
    val isNewFilter: Boolean?,
    @field:SerializedName("pageType")
    val pageType: String,
    @field:SerializedName("platform")
    val platform: String,
    @field:SerializedName("scheme")
    val scheme: String,
    @field:SerializedName("schemeForRecoPF")
    val schemeForRecoPF: String
)
