/*
 * Gson-mapped holder for three lists of strings: prioritized, default and deprioritized.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * Each list stays null when its JSON key is absent.
 */
data class CmsProductIdsAndColors(
    @SerializedName("prioritized")
    val prioritized: List<String>?,
    @SerializedName("default")
    val default: List<String>?,
    @SerializedName("deprioritized")
    val deprioritized: List<String>?
)
