package com.quamenix.data.cms.entity

import kh.b_2

/**
 * Both lists default to empty, so an instance built without arguments holds no nulls.
 */
data class CmsInfoResultSpa(
    @b_2("body")
    val body: List<CmsInfoBodySpa> = emptyList(),
    @b_2("categoryPath")
    val categoryPath: List<CmsInfoCategoryPath> = emptyList()
)
