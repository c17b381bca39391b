// Stand-in for the billing client library (com.android.billingclient), which is not served here:
// only the members this app calls, written from its callers.
package com.android.billingclient.api;

/** The response code of a billing call, one of {@link BillingClient.BillingResponseCode}. */
public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
