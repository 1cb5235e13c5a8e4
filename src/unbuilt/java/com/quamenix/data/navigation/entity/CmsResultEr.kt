/*
 * Gson reads one CMS response into body items, properties and a category path.
 */
package com.quamenix.data.navigation.entity

import com.google.gson.annotations.SerializedName

/**
 * Defaults cover only missing keys; an explicit JSON null still gives null.
 */
data class CmsResultEr(
    @SerializedName("body")
    val body: List<CmsBodyEr>? = emptyList(),
    @SerializedName("properties")
    val propertiesEr: PropertiesEr? = null,
    @SerializedName("categoryPath")
    val categoryPath: List<CategoryPathEr>? = null
)
