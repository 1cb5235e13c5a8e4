/*
 * Checks that the converter stores environments as their wire values joined by commas, and that
 * reading such text back drops a value it does not know.
 */
package com.quamenix.data.coupon.entity.local

import com.quamenix.data.coupon.entity.CouponEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test

class CouponEnvironmentListConverterTest {

    @Test
    fun storesAListAsTextAndDropsUnknownValues() {
        val converter = CouponEnvironmentListConverter()
        assertEquals("ec,store", converter.convertToDatabaseValue(listOf(CouponEnvironment.EC, CouponEnvironment.STORE)))
        assertEquals(listOf(CouponEnvironment.EC, CouponEnvironment.STORE), converter.convertToEntityProperty("ec,bogus,store"))
    }
}
