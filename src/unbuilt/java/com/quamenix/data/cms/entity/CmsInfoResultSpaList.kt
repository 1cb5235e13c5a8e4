/*
 * Holds a nullable list of results plus a flag that defaults to false.
 */
package com.quamenix.data.cms.entity

data class CmsInfoResultSpaList(
    val list: List<CmsInfoResultSpa>?,
    val forMessageResult: Boolean = false
)
