/*
 * Describes a purchasable, selectable item whose display text, price and availability are filled
 * in later from store data.
 */
package com.belvotra.gigaguy.vo

interface Billable {
    val productId: String
    val nameResId: Int
    val avatarResId: Int
    var isForSale: Boolean
    var isSelectable: Boolean
    var isSelected: Boolean
    var isPending: Boolean
    var title: String
    var price: String
    var description: String
    var jsonSkuDetails: String

    /**
     * Sets only the two availability flags, leaving title, price and the other fields unchanged.
     */
    fun setupFromStore(isForSale: Boolean, isSelectable: Boolean) {
        this.isForSale = isForSale
        this.isSelectable = isSelectable
    }
}
