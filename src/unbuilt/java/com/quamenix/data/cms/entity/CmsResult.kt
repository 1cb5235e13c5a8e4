package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * CMS Result
 */
data class CmsResult(
    @SerializedName("sections")
    val sections: List<CmsSection>?
)
