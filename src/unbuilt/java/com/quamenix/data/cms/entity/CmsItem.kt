/*
 * Gson pair of a layout and a destination, either of which may be null.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsItem(
    @SerializedName("layout")
    val layout: CmsLayout?,
    @SerializedName("destination")
    val destination: CmsDestination?
)
