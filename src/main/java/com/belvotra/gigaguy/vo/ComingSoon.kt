/*
 * A placeholder Billable whose defaults make it neither for sale nor selectable, with a fixed
 * product id, name and avatar.
 */
package com.belvotra.gigaguy.vo

import com.belvotra.gigaguy.R

/**
 * The flags stay mutable, so setupFromStore can still change sale and selection state.
 */
data class ComingSoon(
    override var isForSale: Boolean = false,
    override var isSelectable: Boolean = false,
    override var isSelected: Boolean = false,
    override var isPending: Boolean = false,
    override val productId: String = "ComingSoon",
    override val nameResId: Int = R.string.character_coming_soon,
    override val avatarResId: Int = R.drawable.avatar_coming_soon,
    override var title: String = "",
    override var price: String = "",
    override var description: String = "",
    override var jsonSkuDetails: String = ""
) : Billable
