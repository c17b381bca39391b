// Stand-in for the billing client library (com.android.billingclient), which is not served here:
// only the members this app calls, written from its callers.
package com.android.billingclient.api;

/** Answer to {@link BillingClient#acknowledgePurchase}. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
