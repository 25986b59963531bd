// Stand-in for Google Play Billing's BillingClient (no Play Store here): setup answers OK, product
// queries answer an empty list, purchases answer none (unpaid) unless a test calls setPurchasesForTest,
// a purchase flow ends USER_CANCELED.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3, FEATURE_NOT_SUPPORTED = -2, SERVICE_DISCONNECTED = -1, OK = 0,
            USER_CANCELED = 1, SERVICE_UNAVAILABLE = 2, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4,
            DEVELOPER_ERROR = 5, ERROR = 6, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8, NETWORK_ERROR = 12;
    }
    public @interface ProductType { String INAPP = "inapp", SUBS = "subs"; }

    private static final List<Purchase> testPurchases = new ArrayList<>();
    /** Tests only: the purchases that queries answer from now on (none by default). */
    public static synchronized void setPurchasesForTest(List<Purchase> purchases) {
        testPurchases.clear();
        if (purchases != null) testPurchases.addAll(purchases);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /**
     * The context is ignored here; the library's builder binds the client to it.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    static BillingResult result(int code) { return BillingResult.newBuilder().setResponseCode(code).build(); }

    public void startConnection(BillingClientStateListener l) {
        main.post(() -> { ready = true; l.onBillingSetupFinished(result(BillingResponseCode.OK)); });
    }
    public void endConnection() { ready = false; }
    public boolean isReady() { return ready; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        // Answers an empty list even when connected, where the library returns the Play Store's
        // matching products; when not ready it gives -1 (SERVICE_DISCONNECTED).
        main.post(() -> l.onProductDetailsResponse(result(ready ? 0 : -1), new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> out = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase p : testPurchases) if (params.type.equals(p.type)) out.add(p);
        }
        main.post(() -> l.onQueryPurchasesResponse(result(ready ? 0 : -1), out));
    }

    /** The user backs out: the flow reports USER_CANCELED to the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        if (listener != null) main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        // Answers OK whenever connected without looking at the token, unlike the library, which
        // reports the Play Store's outcome.
        main.post(() -> l.onAcknowledgePurchaseResponse(result(ready ? 0 : -1)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        main.post(() -> l.onConsumeResponse(result(ready ? 0 : -1), params.getPurchaseToken()));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }
        public Builder enablePendingPurchases(PendingPurchasesParams p) { return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }
}
