package com.quamenix.data.cms.entity

/**
 * One non-null name; two paths with equal names compare equal.
 */
data class CmsInfoCategoryPath(
    @field:kh.Json("name")
    val name: String
)
