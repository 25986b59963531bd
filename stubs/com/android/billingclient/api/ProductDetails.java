// Stand-in for Google Play Billing's ProductDetails. The stand-in client's queries answer an empty
// list, so none is ever created; only the getters the billing code reads.
// b (the details JSON), h (sku details token), i (serialized doc id) are the library's internal members that
// the app's inlined BillingClientImpl code reads; the public API names none of them, so they keep the
// shrunk letters (the shrinker's p1.i_2 stood for this class).
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONObject;

public final class ProductDetails {
    public final JSONObject b = new JSONObject();
    public final String h = "", i = null;
    private ProductDetails() {}
    public String getProductId() { return null; }
    public String getProductType() { return null; }
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return null; }
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return null; }

    public static final class OneTimePurchaseOfferDetails {
        private OneTimePurchaseOfferDetails() {}
        public String getOfferToken() { return null; }
        public String getFormattedPrice() { return null; }
    }
    public static final class SubscriptionOfferDetails {
        private SubscriptionOfferDetails() {}
        public String getOfferToken() { return null; }
    }
}
