/*
 * Gson holder for two nullable banner properties, one read from the key "Non global sync", which
 * contains spaces.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsMembershipBannerProperties(
    @SerializedName("Version")
    val version: String?,
    @SerializedName("Non global sync")
    val nonGlobalSync: String?
)
