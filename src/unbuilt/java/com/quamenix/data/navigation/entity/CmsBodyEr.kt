/*
 * Gson model of a CMS page body. Its _type names the component kind, and content entries arrive in
 * lists per gender group or per page area, alongside category ids. Every field is nullable, so a
 * key missing from the JSON leaves its field null.
 */
package com.quamenix.data.navigation.entity

import com.google.gson.annotations.SerializedName

data class CmsBodyEr(

    @SerializedName("_type")
    val type: CmsContentType?,


    @SerializedName("baby")
    val baby: List<CmsContentEr>?,


    @SerializedName("kids")
    val kids: List<CmsContentEr>?,

    @SerializedName("kidsBaby")
    val kidsBaby: List<CmsContentEr>?,

    @SerializedName("men")
    val men: List<CmsContentEr>?,

    @SerializedName("women")
    val women: List<CmsContentEr>?,

    @SerializedName("categoryId")
    val categoryId: String?,

    @SerializedName("gaCategory")
    val gaCategory: String?,

    @SerializedName("topArea")
    val topArea: List<CmsContentEr>?,

    @SerializedName("lineupArea")
    val lineupArea: List<CmsContentEr>?,

    @SerializedName("contentsArea")
    val contentsArea: List<CmsContentEr>?
)
