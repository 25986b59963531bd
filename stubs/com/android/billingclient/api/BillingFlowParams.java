// Stand-in for Google Play Billing's BillingFlowParams (product details + offer token to buy).
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    private BillingFlowParams() {}
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> l) { return this; }
        public BillingFlowParams build() { return new BillingFlowParams(); }
    }
    public static final class ProductDetailsParams {
        private ProductDetailsParams() {}
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            public Builder setProductDetails(ProductDetails d) { return this; }
            public Builder setOfferToken(String t) { return this; }
            public ProductDetailsParams build() { return new ProductDetailsParams(); }
        }
    }
}
