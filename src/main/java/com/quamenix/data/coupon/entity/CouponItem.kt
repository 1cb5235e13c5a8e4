/*
 * Defines a coupon that Gson parses by the serialized names and ObjectBox stores, plus local read,
 * used and sync flags. mergeWith combines a freshly fetched coupon with its stored copy and usage
 * data to produce the item to save, deciding the used flag.
 */
package com.quamenix.data.coupon.entity

import io.objectbox.annotation.Entity
import com.google.gson.annotations.SerializedName

@Entity
data class CouponItem(
  var rowId: Long = 0,
  @SerializedName("activeTime")
  val activeTime: Int? = null,
  @SerializedName("name")
  val name: String? = null,
  @SerializedName("id")
  val couponId: String? = null,
  @SerializedName("commentAvailableStores")
  val commentAvailableStores: String? = null,
  @SerializedName("commentCaution")
  val commentCaution: String? = null,
  @SerializedName("commentDetailedDescription")
  val commentDetailedDescription: String? = null,
  @SerializedName("currency")
  val currency: String? = null,
  @SerializedName("endTime")
  val endTime: Long? = null,
  @SerializedName("environments")
  val environments: List<CouponEnvironment>? = null,
  @SerializedName("image")
  val image: CouponImageItem? = null,
  @SerializedName("inTest")
  val inTest: Int? = null,
  @SerializedName("lowestPrice")
  val lowestPrice: Float? = null,
  @SerializedName("maxUsagePerCustomer")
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
    // Unlimited coupons are never marked used, whatever the usage count or setToRead.
    if (maxUsagePerCustomer?.infinite == true) {
      return item?.let {
        // The stored member coupon id wins, and the fetched one is used only when the stored one
        // is null.
        copy(
          rowId = it.rowId,
          read = it.read,
          used = false,
          isSynced = it.isSynced,
          memberCouponId = it.memberCouponId ?: memberCouponId
        )
      } ?: copy(used = false)
    }

    // When setToRead is true, used keeps this coupon's own value, because copy leaves it
    // unchanged, instead of being recomputed.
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
      val useCnt = data?.useCnt ?: 0
      // A missing limit counts as 0, so a coupon with no limit always ends up used, since the
      // count is at least 0.
      val couponMaxCount = maxUsagePerCustomer?.count ?: 0
      // A stored use that is not yet synced counts toward the limit
      val unsyncCount = (if (item?.isSynced == false) 1 else 0) + useCnt
      // Example: limit 3, useCnt 2 and an unsynced stored item give 3 >= 3, so used is true; if
      // the item is synced the count is 2 and used is false.
      val isExpired = unsyncCount >= couponMaxCount

      // Without a stored item, rowId, read and isSynced stay as fetched.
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
