/*
 * Caches store product details in the AugmentedSkuDetails table and exposes them as observable
 * LiveData. insertOrUpdateAll merges a fresh store list in one transaction. It reads each SKU's
 * stored row first so its purchase flags survive, tags known SKUs with a spec type, and replaces
 * the row. update changes only the two purchase flags of one existing SKU.
 */
package com.belvotra.gigaguy.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.android.billingclient.api.SkuDetails

@Dao
abstract class AugmentedSkuDetailsDao {

    /**
     * Room re-runs this query and emits whenever the table changes, including after
     * insertOrUpdateAll or update.
     */
    @Query("SELECT * FROM AugmentedSkuDetails")
    abstract fun getInappSkuDetails(): LiveData<List<AugmentedSkuDetails>>

    /**
     * A new SKU is stored purchasable and not pending; a known one keeps its purchase state and
     * takes the new details.
     */
    @Transaction
    open fun insertOrUpdateAll(skuDetailsList: List<SkuDetails>) {
        skuDetailsList.forEach { skuDetails ->
            val known = getBySku(skuDetails.sku)
            // Any SKU outside these six strings gets a null specType. For example, the aqua SKU
            // maps to STAGE's type.
            val specType = when (skuDetails.sku) {
                "com.belvotra.gigaguy.energypack" -> SpecType.ENERGY_PACK
                "com.belvotra.gigaguy.controls" -> SpecType.CONTROLS
                "com.belvotra.gigaguy.naught" -> SpecType.CHARACTER
                "com.belvotra.gigaguy.airport",
                "com.belvotra.gigaguy.aqua",
                "com.belvotra.gigaguy.snow" -> SpecType.STAGE
                else -> null
            }
            // REPLACE on the sku key overwrites the whole row, so the flags read above must be
            // carried over or they would reset.
            insert(
                AugmentedSkuDetails(
                    skuDetails.sku,
                    known?.canPurchase ?: true,
                    known?.isPending ?: false,
                    skuDetails.title,
                    skuDetails.price,
                    skuDetails.description,
                    skuDetails.originalJson,
                    specType?.type
                )
            )
        }
    }

    @Query("SELECT * FROM AugmentedSkuDetails WHERE sku = :sku")
    abstract fun getBySku(sku: String): AugmentedSkuDetails?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(augmentedSkuDetails: AugmentedSkuDetails)

    /**
     * A SKU with no stored row matches nothing, and no row is inserted for it.
     */
    @Query("UPDATE AugmentedSkuDetails SET isPending = :isPending, canPurchase = :canPurchase WHERE sku = :sku")
    abstract fun update(sku: String, isPending: Boolean, canPurchase: Boolean)
}
