package com.quamenix.data.cms.entity

import kh.b_2

/**
 * Unlike the banner content fields, properties and body are non-nullable with no defaults.
 */
data class CmsMembershipBanner(
    @b_2("properties")
    val properties: CmsMembershipBannerProperties,
    @b_2("body")
    val body: List<CmsMembershipBannerContent>
)
