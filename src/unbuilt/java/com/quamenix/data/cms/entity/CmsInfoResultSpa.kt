/*
 * Gson result of body entries and a category path; since every parameter has a default, missing
 * keys keep empty lists.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsInfoResultSpa(
    @SerializedName("body")
    val body: List<CmsInfoBodySpa> = emptyList(),
    @SerializedName("categoryPath")
    val categoryPath: List<CmsInfoCategoryPath> = emptyList()
)
