// Stand-in for Google Play Billing's BillingFlowParams (product details + offer token to buy).
// The app's BillingManager holds the library's launchBillingFlow and builder code inlined, which reads
// internal members the public API does not name; they keep the shrinker's letters:
// BillingFlowParams (shrunk J1.p_2): a = a product package name given, b = the SubscriptionUpdateParams,
// c = the ProductDetailsParams list, d = the SkuDetails list (old API);
// ProductDetailsParams (p1.b_2): a = the details, b = the offer token; its Builder (X0.c_2): c, d the same;
// SubscriptionUpdateParams (com.facebook.internal.C_2): a = replacement mode; its Builder (p1.c_2):
// a = no old purchase needed, b = replacement mode.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    public boolean a;
    public Object b, c, d;
    public BillingFlowParams() {}
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<ProductDetailsParams> list = new ArrayList<>();
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> l) { list = l; return this; }
        public BillingFlowParams build() {
            BillingFlowParams p = new BillingFlowParams();
            p.b = new SubscriptionUpdateParams(); p.c = list; p.d = new ArrayList<>();
            return p;
        }
    }
    public static final class ProductDetailsParams {
        public final ProductDetails a;
        public final String b;
        private ProductDetailsParams(Builder x) { a = x.c; b = x.d; }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            public ProductDetails c;
            public String d;
            public Builder setProductDetails(ProductDetails d) { c = d; return this; }
            public Builder setOfferToken(String t) { d = t; return this; }
            public ProductDetailsParams build() { return new ProductDetailsParams(this); }
        }
    }
    public static final class SubscriptionUpdateParams {
        public int a;
        public SubscriptionUpdateParams() {}
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            public boolean a;
            public int b;
            public Builder setSubscriptionReplacementMode(int m) { b = m; return this; }
            public SubscriptionUpdateParams build() { SubscriptionUpdateParams p = new SubscriptionUpdateParams(); p.a = b; return p; }
        }
    }
}
