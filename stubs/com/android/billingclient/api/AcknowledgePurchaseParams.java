// Stand-in for Google Play Billing's AcknowledgePurchaseParams (the purchase token).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private final String token;
    private AcknowledgePurchaseParams(String t) { token = t; }
    public String getPurchaseToken() { return token; }
    public static Builder newBuilder() { return new Builder(); }
    public static final class Builder {
        private String token;
        public Builder setPurchaseToken(String t) { token = t; return this; }
        /**
         * A null token is kept here; the library's build throws when no purchase token is set.
         */
        public AcknowledgePurchaseParams build() { return new AcknowledgePurchaseParams(token); }
    }
}
