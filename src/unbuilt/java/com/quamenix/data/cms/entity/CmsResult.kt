package com.quamenix.data.cms.entity

import kh.b_2

/**
 * CMS Result
 */
data class CmsResult(
    @b_2("sections")
    val sections: List<CmsSection>?
)
