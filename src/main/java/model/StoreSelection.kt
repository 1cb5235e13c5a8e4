package model

/** What was chosen for a product before its store is picked. */
data class StoreSelection(
    val l2Id: String?,
    val selectedSkuCode: String?,
    val priceGroupSequence: String?,
    val skuFilters: ArrayList<String>?
)
