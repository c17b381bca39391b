package com.belvotra.gigaguy.vo

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same product when their product ids match; their contents match when the state
 * shown for them is unchanged.
 */
class BillableDiff : DiffUtil.ItemCallback<Billable>() {
    override fun areItemsTheSame(oldItem: Billable, newItem: Billable): Boolean {
        return oldItem.productId == newItem.productId
    }

    override fun areContentsTheSame(oldItem: Billable, newItem: Billable): Boolean {
        return oldItem.isForSale == newItem.isForSale &&
            oldItem.isSelectable == newItem.isSelectable &&
            oldItem.isSelected == newItem.isSelected &&
            oldItem.isPending == newItem.isPending &&
            oldItem.price == newItem.price
    }
}
