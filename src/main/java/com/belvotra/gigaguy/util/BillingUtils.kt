/*
 * Wraps Play Billing client calls for in-app products. querySkuDetailsAsync turns the detail query
 * into a success or failure callback. processPurchasesAsync sorts purchases by state on an IO
 * coroutine, reports the pending ones, and sends purchased ones with a valid signature to
 * acknowledgement. Acknowledgement then calls the entitlement callback for each purchase from the
 * billing client's listener. All results reach callers through lambdas, and no state is kept
 * between calls.
 */
package com.belvotra.gigaguy.util

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BillingUtils {
    companion object {
        /**
         * Queries the Play Store for in-app purchase details.
         */
        fun querySkuDetailsAsync(
            playStoreBillingClient: BillingClient,
            skuList: List<String>,
            onListReceived: (MutableList<SkuDetails>?) -> Unit,
            onListNotReceived: () -> Unit
        ) {
            // Queries INAPP products only. Any non-OK response code goes to onListNotReceived, and
            // an OK result passes the list through even when it is null.
            playStoreBillingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
            ) { billingResult: BillingResult, skuDetails ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    onListNotReceived()
                } else {
                    onListReceived(skuDetails)
                }
            }
        }

        fun processPurchasesAsync(
            playStoreBillingClient: BillingClient,
            purchases: Set<Purchase>,
            onPurchasesPending: (List<Purchase>) -> Unit,
            disburseNonConsumableEntitlement: (Purchase) -> Unit
        ) {
            // Each call starts its own scope on the IO dispatcher, so signature checks run off the
            // main thread.
            CoroutineScope(Job() + Dispatchers.IO).launch {
                val validPurchases = HashSet<Purchase>()
                val pendingPurchases = HashSet<Purchase>()
                purchases.forEach {
                    // A PURCHASED purchase that fails the signature check is dropped without a
                    // callback, as is any state other than PENDING.
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED &&
                        SecurityUtils.isSignatureValid(it)) {
                        validPurchases.add(it)
                    }
                    else if (it.purchaseState == Purchase.PurchaseState.PENDING) {
                        pendingPurchases += it
                    }
                }
                // Called even with an empty list, and before any acknowledgement is sent.
                onPurchasesPending(pendingPurchases.toList())
                acknowledgeNonConsumablePurchases(
                    playStoreBillingClient,
                    validPurchases.toList(),
                    disburseNonConsumableEntitlement
                )
            }
        }

        /**
         * Send purchase ACKs to the module and disburse entitlements.
         *
         * The entitlement for a purchase is disbursed only once its acknowledgement succeeds.
         */
        private fun acknowledgeNonConsumablePurchases(
            playStoreBillingClient: BillingClient,
            nonConsumables: List<Purchase>,
            disburseNonConsumableEntitlement: (Purchase) -> Unit
        ) {
            // One acknowledgement request per purchase, sent without waiting on earlier ones.
            for (purchase in nonConsumables) {
                playStoreBillingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                        .build()
                ) { billingResult: BillingResult ->
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        // Returns from this listener only, so a failed acknowledgement skips
                        // disbursement for that purchase alone.
                        return@acknowledgePurchase
                    }
                    disburseNonConsumableEntitlement(purchase)
                }
            }
        }
    }
}
