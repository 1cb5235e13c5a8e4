/*
 * Gson model of one category path entry; all three fields are nullable, so readers must handle a
 * missing id, locale or name.
 */
package com.quamenix.data.navigation.entity

import com.google.gson.annotations.SerializedName

data class CategoryPathEr(
    @SerializedName("id")
    val id: String?,
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("name")
    val name: String?
)
