package com.quamenix.data.navigation.entity

import kh.b_2

/**
 * All fields are nullable, so a missing list (null) stays distinct from an empty one.
 */
data class CmsBodyEr(

    @b_2("_type")
    val type: CmsContentType?,


    @b_2("baby")
    val baby: List<CmsContentEr>?,


    @b_2("kids")
    val kids: List<CmsContentEr>?,

    @b_2("kidsBaby")
    val kidsBaby: List<CmsContentEr>?,

    @b_2("men")
    val men: List<CmsContentEr>?,

    @b_2("women")
    val women: List<CmsContentEr>?,

    @b_2("categoryId")
    val categoryId: String?,

    @b_2("gaCategory")
    val gaCategory: String?,

    @b_2("topArea")
    val topArea: List<CmsContentEr>?,

    @b_2("lineupArea")
    val lineupArea: List<CmsContentEr>?,

    @b_2("contentsArea")
    val contentsArea: List<CmsContentEr>?
)
