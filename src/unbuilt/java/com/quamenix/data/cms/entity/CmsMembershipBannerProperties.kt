package com.quamenix.data.cms.entity

import kh.b_2

/**
 * Annotation names here include capitals and a space, unlike the camel-case property names.
 */
data class CmsMembershipBannerProperties(
    @b_2("Version")
    val version: String?,
    @b_2("Non global sync")
    val nonGlobalSync: String?
)
