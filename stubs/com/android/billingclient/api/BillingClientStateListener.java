// Stand-in for the billing client library (com.android.billingclient), which is not served here:
// only the members this app calls, written from its callers.
package com.android.billingclient.api;

/** Told when a {@link BillingClient} connection is set up or lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
