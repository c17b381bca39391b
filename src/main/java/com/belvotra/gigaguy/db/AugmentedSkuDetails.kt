package com.belvotra.gigaguy.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A store product's details as cached locally, with the purchase state the store's details lack
 * (canPurchase, isPending) and the kind of item it unlocks (specType, a [SpecType.type]).
 */
@Entity
data class AugmentedSkuDetails(
    @PrimaryKey val sku: String,
    val canPurchase: Boolean,
    val isPending: Boolean,
    val title: String?,
    val price: String?,
    val description: String?,
    val originalJson: String?,
    val specType: String?
)
