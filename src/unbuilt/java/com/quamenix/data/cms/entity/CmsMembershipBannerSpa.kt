/*
 * Gson holder of up to three banners keyed unlinked, unregistered and registered; a key missing
 * from the JSON leaves its field null.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsMembershipBannerSpa(
    @SerializedName("unlinked")
    val unlinked: CmsMembershipBanner?,
    @SerializedName("unregistered")
    val unregistered: CmsMembershipBanner?,
    @SerializedName("registered")
    val registered: CmsMembershipBanner?
)
