package com.quamenix.data.cms.entity

import kh.b_2

/**
 * Each of the three banners is nullable and may be absent independently.
 */
data class CmsMembershipBannerSpa(
    @b_2("unlinked")
    val unlinked: CmsMembershipBanner?,
    @b_2("unregistered")
    val unregistered: CmsMembershipBanner?,
    @b_2("registered")
    val registered: CmsMembershipBanner?
)
