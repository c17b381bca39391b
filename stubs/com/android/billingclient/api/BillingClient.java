// Stand-in for the billing client library (com.android.billingclient), which is not served here:
// only the members this app calls, written from its callers. It sells nothing: it reads the
// store's products from billing-catalogue.json (stubs/, on the class path), owns no purchases
// and answers every purchase flow unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Connects and answers on the main thread's next turn, as the store's client does. Answers:
 * product details for the requested products of the catalogue; the purchases in
 * {@link #heldPurchases}; USER_CANCELED (nothing bought) for every purchase flow.
 */
public final class BillingClient {

    /**
     * The purchases this client holds, which queryPurchases returns. Filled only by tests: the
     * app's code never adds to it, so outside tests the client owns nothing.
     */
    public static final List<Purchase> heldPurchases = new ArrayList<>();

    private static final String CATALOGUE = "billing-catalogue.json";

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /** Answers with the catalogue's products that are among the requested ones and of the requested type. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails skuDetails : readCatalogue()) {
            if (params.getSkusList().contains(skuDetails.getSku())
                    && skuDetails.getType().equals(params.getSkuType())) {
                found.add(skuDetails);
            }
        }
        mainHandler.post(() ->
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(
                new BillingResult(BillingResponseCode.OK), new ArrayList<>(heldPurchases));
    }

    /**
     * Nothing can be bought here: the listener is told the flow ended unpaid, with no purchases,
     * or ITEM_ALREADY_OWNED when this client already holds a purchase of the product.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int responseCode = BillingResponseCode.USER_CANCELED;
        for (Purchase purchase : new ArrayList<>(heldPurchases)) {
            if (purchase.getSku().equals(params.getSkuDetails().getSku())) {
                responseCode = BillingResponseCode.ITEM_ALREADY_OWNED;
            }
        }
        BillingResult result = new BillingResult(responseCode);
        mainHandler.post(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }

    /** OK for a purchase this client holds, ITEM_NOT_OWNED for any other token. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        int responseCode = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : new ArrayList<>(heldPurchases)) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                responseCode = BillingResponseCode.OK;
            }
        }
        BillingResult result = new BillingResult(responseCode);
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    private static List<SkuDetails> readCatalogue() {
        try (InputStream in = BillingClient.class.getClassLoader().getResourceAsStream(CATALOGUE)) {
            if (in == null) {
                throw new IllegalStateException(CATALOGUE + " is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray products = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            List<SkuDetails> catalogue = new ArrayList<>();
            for (int i = 0; i < products.length(); i++) {
                catalogue.add(new SkuDetails(products.getJSONObject(i).toString()));
            }
            return catalogue;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + CATALOGUE, e);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /** Pending purchases are always reported by this client; kept for the callers. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }
}
