// Stand-in for Google Play Billing's QueryPurchasesParams (the product type to list).
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    final String type;
    private QueryPurchasesParams(String t) { type = t; }
    public static Builder newBuilder() { return new Builder(); }
    public static final class Builder {
        private String type = "inapp";
        public Builder setProductType(String t) { type = t; return this; }
        public QueryPurchasesParams build() { return new QueryPurchasesParams(type); }
    }
}
