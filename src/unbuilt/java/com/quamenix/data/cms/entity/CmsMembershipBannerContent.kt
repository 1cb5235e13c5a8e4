package com.quamenix.data.cms.entity

import kh.b_2

/**
 * Every string field is nullable, while children is a non-nullable list without a default.
 */
data class CmsMembershipBannerContent(
    @b_2("_type")
    val type: String?,
    @b_2("url")
    val url: String?,
    @b_2("target")
    val target: String?,
    @b_2("gaCategory")
    val gaCategory: String?,
    @b_2("gaLabel")
    val gaLabel: String?,
    @b_2("children")
    val children: List<CmsImageSpa>
)
