// Stand-in for Google Play Billing's ConsumeParams (the purchase token).
package com.android.billingclient.api;

public final class ConsumeParams {
    private final String token;
    private ConsumeParams(String t) { token = t; }
    public String getPurchaseToken() { return token; }
    public static Builder newBuilder() { return new Builder(); }
    public static final class Builder {
        private String token;
        public Builder setPurchaseToken(String t) { token = t; return this; }
        /**
         * A null token is kept here; the library's build throws instead.
         */
        public ConsumeParams build() { return new ConsumeParams(token); }
    }
}
