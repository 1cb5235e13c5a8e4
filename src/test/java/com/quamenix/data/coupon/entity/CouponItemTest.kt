/*
 * Checks how a coupon parsed from JSON merges with its stored row and usage data: stored flags are
 * kept, and used compares the use count against maxUsagePerCustomer unless the coupon is unlimited
 * or being marked read.
 */
package com.quamenix.data.coupon.entity

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class CouponItemTest {
    private fun coupon(maxUsage: String) =
        Gson().fromJson("""{"id":"c1","maxUsagePerCustomer":$maxUsage}""", CouponItem::class.java)
    private val stored = CouponItem(rowId = 7, read = true, isSynced = true, memberCouponId = "m1")
    private val used = CouponUsageData(null, null, null, useCnt = 1)

    @Test
    fun mergeKeepsTheStoredStateAndCountsUses() {
        val limited = coupon("""{"count":2}""")
        // One synced use against a limit of 2 leaves used false, while rowId, read, isSynced and
        // memberCouponId come from the stored row.
        val merged = limited.mergeWith(stored, used)
        assertEquals(CouponItem(7, couponId = "c1", maxUsagePerCustomer = CouponMaxUsagePerCustomer(null, 2),
            read = true, used = false, isSynced = true, memberCouponId = "m1"), merged)
        // A stored use not yet synced counts toward the limit.
        assertEquals(true, limited.mergeWith(stored.copy(isSynced = false), used).used)
        // With no count any total reaches the limit.
        assertEquals(true, coupon("{}").mergeWith().used)
    }

    @Test
    fun unlimitedOrReadCouponsSkipTheCount() {
        assertEquals(false, coupon("""{"infinite":true,"count":0}""").mergeWith(stored, used).used)
        assertEquals(null, coupon("""{"count":0}""").mergeWith(stored, used, setToRead = true).used)
    }
}
