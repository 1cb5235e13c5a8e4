/*
 * Gson model holding the JSON "name" string of a category path.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsInfoCategoryPath(
    @field:SerializedName("name")
    val name: String
)
