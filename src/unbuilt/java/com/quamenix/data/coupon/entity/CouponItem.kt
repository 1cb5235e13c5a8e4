package com.quamenix.data.coupon.entity

import io.objectbox.annotation.Entity
import kh.b_2
import w7.s_2

@Entity
data class CouponItem(
  var rowId: Long = 0,
  @b_2("activeTime")
  val activeTime: Int? = null,
  @b_2("name")
  val name: String? = null,
  @b_2("id")
  val couponId: String? = null,
  @b_2("commentAvailableStores")
  val commentAvailableStores: String? = null,
  @b_2("commentCaution")
  val commentCaution: String? = null,
  @b_2("commentDetailedDescription")
  val commentDetailedDescription: String? = null,
  @b_2("currency")
  val currency: String? = null,
  @b_2("endTime")
  val endTime: Long? = null,
  @b_2("environments")
  val environments: List<CouponEnvironment>? = null,
  @b_2("image")
  val image: CouponImageItem? = null,
  @b_2("inTest")
  val inTest: Int? = null,
  @b_2("lowestPrice")
  val lowestPrice: Float? = null,
  @b_2("maxUsagePerCustomer")
  val maxUsagePerCustomer: CouponMaxUsagePerCustomer? = null,
  val read: Boolean? = null,
  val used: Boolean? = null,
  val isSynced: Boolean? = null,
  val memberCouponId: String? = null
) {
  // Takes this coupon's data and keeps the local state (row id, read, synced, member coupon id) of the stored item.
  fun mergeWith(
    item: CouponItem? = null,
    data: CouponUsageData? = null,
    setToRead: Boolean = false
  ): CouponItem {
    // An unlimited coupon is never marked used and skips the usage count check.
    if (maxUsagePerCustomer?.infinite == true) {
      return item?.let {
        copy(
          rowId = it.rowId,
          read = it.read,
          used = false,
          isSynced = it.isSynced,
          memberCouponId = it.memberCouponId ?: memberCouponId
        )
      } ?: copy(used = false)
    }

    // On this path the usage count is not checked, so used keeps the value in this coupon's data.
    return if (setToRead) {
      item?.let {
        copy(
          rowId = it.rowId,
          read = it.read,
          isSynced = it.isSynced,
          memberCouponId = it.memberCouponId ?: memberCouponId
        )
      } ?: copy()
    } else {
      // Missing usage data counts as zero uses.
      val useCnt = data?.useCnt ?: 0
      val couponMaxCount = maxUsagePerCustomer?.count ?: 0
      // A stored use that is not yet synced counts toward the limit
      val unsyncCount = s_2.h(item?.isSynced == false)!! + useCnt
      // A missing count means a limit of 0, which any non-negative total reaches, so the coupon is
      // marked used.
      val isExpired = unsyncCount >= couponMaxCount

      // With no stored item, row id, read and synced keep this coupon's own values.
      item?.let {
        copy(
          rowId = it.rowId,
          read = it.read,
          used = isExpired,
          isSynced = it.isSynced,
          memberCouponId = it.memberCouponId ?: memberCouponId
        )
      } ?: copy(used = isExpired)
    }
  }
}
