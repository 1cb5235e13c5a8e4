/*
 * Checks that of() matches wire values exactly, so a capitalised name gives null, and that the
 * enums print as their wire values.
 */
package com.quamenix.data.coupon.entity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CouponEnvironmentTest {

    @Test
    fun valuesAreLookedUpAndPrintedByTheirWireValue() {
        assertEquals(CouponEnvironment.STORE, CouponEnvironment.of("store"))
        assertNull(CouponEnvironment.of("Store"))
        assertEquals("ec startTime desc", "${CouponEnvironment.EC} ${CouponSortBy.STARTTIME} ${CouponOrder.DESCENDING}")
    }
}
