// Stand-in for Google Play Billing's ProductDetails. The stand-in client's queries answer an empty
// list, so none is ever created; only the getters the billing code reads.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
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
