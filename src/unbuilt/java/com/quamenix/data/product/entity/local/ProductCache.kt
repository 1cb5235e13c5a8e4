/*
 * Holds one product's details as an ObjectBox entity for local caching, with its colors and SKUs
 * kept as ToMany relations to separate cache entities. Identity is narrow: equality checks
 * productId plus the colors relation element by element, and the hash uses productId alone. Two
 * caches with different names or prices but the same productId and colors therefore compare equal.
 * fillMissingFrom merges another cache into this one by taking its database id and filling null
 * fields. copyWithSizeAndPld builds a new cache with id 0 that differs from its source in the
 * selected size and PLD and in the fields it leaves at their defaults.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.product.entity.Breadcrumbs
import com.quamenix.data.product.entity.CmsPromotionalMessage
import com.quamenix.data.product.entity.CollectionModelProduct
import com.quamenix.data.product.entity.NextModelProduct
import com.quamenix.data.product.entity.ProductAlteration
import com.quamenix.data.product.entity.ProductBaseSku
import com.quamenix.data.product.entity.ProductFlag
import com.quamenix.data.product.entity.ProductKingPromotion
import com.quamenix.data.product.entity.ProductListImage
import com.quamenix.data.product.entity.ProductMaterial
import com.quamenix.data.product.entity.ProductMultiBuy
import com.quamenix.data.product.entity.ProductPld
import com.quamenix.data.product.entity.ProductRating
import com.quamenix.data.product.entity.ProductSize
import com.quamenix.data.product.entity.ProductSubImage
import com.quamenix.data.product.entity.SalesPriceSummary

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * The id starts at 0, which ObjectBox treats as not yet stored and replaces with an assigned id on
 * put. refreshTimeStamp takes the clock time at construction unless a value is passed in.
 */
@Entity
@Suppress("LongParameterList")
data class ProductCache(
    @Id
    var id: Long = 0L,
    var subImages: List<ProductSubImage>? = listOf(),
    var catchCopy: String? = null,
    var shortDescription: String? = null,
    var longDescription: String? = null,
    var customerServiceInformation: String? = null,
    var rating: ProductRating? = null,
    var sizeInformation: String? = null,
    var sizeChartUrl: String? = null,
    var multiBuy: ProductMultiBuy? = null,
    var kingPromotion: ProductKingPromotion? = null,
    var flags: List<ProductFlag>? = null,
    var material: ProductMaterial? = null,
    var alterations: Map<String, ProductAlteration>? = null,
    var l1Ids: List<String>? = listOf(),
    var writeReviewAvailable: Boolean = false,
    var promoConditionText: String? = null,
    var prices: SalesPriceSummary? = null,
    var selectedSize: ProductSize? = null,
    var selectedPld: ProductPld? = null,
    var l2Id: String? = null,
    val isValid: Boolean = false,
    var refreshTimeStamp: Long = System.currentTimeMillis(),
    var productId: String? = null,
    var productType: String? = null,
    var priceGroupSequence: String? = null,
    var l1Id: String? = null,
    var name: String? = null,
    var genderName: String? = null,
    var topCategories: List<String>? = null,
    var repColorDisplayCode: String? = null,
    var repSku: ProductBaseSku? = null,
    var listImages: ProductListImage? = null,
    var salesAvailable: Boolean = false,
    var displayAvailable: Boolean = false,
    var sizes: List<ProductSize>? = null,
    var plds: List<ProductPld>? = null,
    var nextModelProduct: List<NextModelProduct>? = null,
    var collectionModelProduct: List<CollectionModelProduct>? = null,
    var viewingProductTags: List<ViewingProductTag>? = null,
    var similarProducts: List<SimilarProduct>? = null,
    var breadcrumbs: Breadcrumbs? = null,
    @JvmField var colors: ToMany<ProductColorCache>? = null,
    @JvmField var skus: ToMany<ProductSkuCache>? = null,
    var promoId: String? = null,
    var cmsPromotionalMessage: CmsPromotionalMessage? = null,
    var designDetail: String? = null,
) {

  override fun equals(other: Any?): Boolean {
    if (other !is ProductCache) return false
    // Rejects the pair when exactly one side has a null colors relation, so an empty relation and
    // a null one count as different.
    if (colors == null && other.colors != null || colors != null && other.colors == null) return false
    if (colors != null && other.colors != null) {
      // Both lists must be the same size, and each element must match the element at the same
      // index in other.
      if (colors!!.size != other.colors!!.size) return false
      // Elements are compared with ProductColorCache equality in index order, so the same colors
      // in a different order make the caches unequal. The return inside the lambda leaves equals
      // itself at the first mismatch.
      colors?.forEachIndexed { i, color ->
        if (color != other.colors!![i]) {
          return false
        }
      }
    }
    // Only productId is left to compare, and every other field is ignored. Two caches whose
    // productId values are both null are equal when their colors match.
    return productId == other.productId
  }

  // Shows only a handful of fields for logging, so two caches that print the same can still differ
  // in fields equals or the entity holds.
  override fun toString(): String {
    return "repSku = $repSku, sku = $skus, l1id = $l1Id, productId = $productId"
  }

  // Hashes productId alone: equals always compares it, so equal caches get equal hash codes.
  override fun hashCode(): Int {
    return productId?.hashCode() ?: 0
  }

  /**
   * Takes the id of [that] and fills the properties that are null in this cache
   * with the values of [that].
   */
  fun fillMissingFrom(that: ProductCache) {
    // The id is taken from that even when this cache already has one, so a later ObjectBox put of
    // this cache targets the row with that id instead of inserting a new one.
    id = that.id
    // Only null counts as missing, so an empty list or blank string already in this cache is kept.
    // A value taken from that is shared by reference, not copied. Fields not handled here, such as
    // alterations, the Boolean flags, colors, skus, promoId and designDetail, keep this cache's
    // own values.
    if (subImages == null) subImages = that.subImages
    if (catchCopy == null) catchCopy = that.catchCopy
    if (shortDescription == null) shortDescription = that.shortDescription
    if (longDescription == null) longDescription = that.longDescription
    if (customerServiceInformation == null) customerServiceInformation = that.customerServiceInformation
    if (rating == null) rating = that.rating
    if (sizeInformation == null) sizeInformation = that.sizeInformation
    if (sizeChartUrl == null) sizeChartUrl = that.sizeChartUrl
    if (multiBuy == null) multiBuy = that.multiBuy
    if (kingPromotion == null) kingPromotion = that.kingPromotion
    if (flags == null) flags = that.flags
    if (material == null) material = that.material
    if (l1Ids == null) l1Ids = that.l1Ids
    if (prices == null) prices = that.prices
    if (selectedSize == null) selectedSize = that.selectedSize
    if (selectedPld == null) selectedPld = that.selectedPld
    if (l2Id == null) l2Id = that.l2Id
    if (productId == null) productId = that.productId
    if (productType == null) productType = that.productType
    if (priceGroupSequence == null) priceGroupSequence = that.priceGroupSequence
    if (l1Id == null) l1Id = that.l1Id
    if (name == null) name = that.name
    if (genderName == null) genderName = that.genderName
    if (repColorDisplayCode == null) repColorDisplayCode = that.repColorDisplayCode
    if (repSku == null) repSku = that.repSku
    if (listImages == null) listImages = that.listImages
    if (sizes == null) sizes = that.sizes
    if (plds == null) plds = that.plds
    if (nextModelProduct == null) nextModelProduct = that.nextModelProduct
    if (collectionModelProduct == null) collectionModelProduct = that.collectionModelProduct
    if (viewingProductTags == null) viewingProductTags = that.viewingProductTags
    if (similarProducts == null) similarProducts = that.similarProducts
    if (breadcrumbs == null) breadcrumbs = that.breadcrumbs
    if (topCategories == null) topCategories = that.topCategories

    // Can do the same for all other properties if needed.
  }

  // The extension is a member of the companion, so callers outside the class must import it from
  // ProductCache.Companion or call it within the companion's scope.
  companion object {
    /**
     * Construct a ProductCache with new PLD and Size, copying the other product data.
     * The id, colors, skus and design detail are not copied.
     */
    fun ProductCache.copyWithSizeAndPld(size: ProductSize?, pld: ProductPld?): ProductCache {
      // Fields not named below take constructor defaults: id 0, so the copy is stored as a new
      // entity, and null colors, skus and designDetail. refreshTimeStamp and isValid are carried
      // over rather than reset, and lists and objects are shared with the source rather than
      // duplicated. Example: if the source has a non-null colors relation, the copy's colors are
      // null, so the copy is not equal to its source under equals despite the same productId.
      return ProductCache(
        subImages = subImages, catchCopy = catchCopy, shortDescription = shortDescription,
        longDescription = longDescription, customerServiceInformation = customerServiceInformation,
        rating = rating, sizeInformation = sizeInformation, sizeChartUrl = sizeChartUrl,
        multiBuy = multiBuy, kingPromotion = kingPromotion, flags = flags, material = material,
        alterations = alterations, l1Ids = l1Ids, writeReviewAvailable = writeReviewAvailable,
        promoConditionText = promoConditionText, prices = prices, selectedSize = size,
        selectedPld = pld, l2Id = l2Id, isValid = isValid, refreshTimeStamp = refreshTimeStamp,
        productId = productId, productType = productType, priceGroupSequence = priceGroupSequence,
        l1Id = l1Id, name = name, genderName = genderName, topCategories = topCategories,
        repColorDisplayCode = repColorDisplayCode, repSku = repSku, listImages = listImages,
        salesAvailable = salesAvailable, displayAvailable = displayAvailable, sizes = sizes, plds = plds,
        nextModelProduct = nextModelProduct, collectionModelProduct = collectionModelProduct,
        viewingProductTags = viewingProductTags, similarProducts = similarProducts,
        breadcrumbs = breadcrumbs, promoId = promoId, cmsPromotionalMessage = cmsPromotionalMessage
      )
    }
  }
}
