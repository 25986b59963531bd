// Stand-in for Google Play Billing's QueryProductDetailsParams (product ids + type to look up).
// Product's a (product id) and b (product type) are internal members the app's inlined library code reads
// (the public API names no getter); they keep the shrinker's letters (it named Product p1.j).
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    private QueryProductDetailsParams() {}
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Builder setProductList(List<Product> l) { return this; }
        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(); }
    }
    public static final class Product {
        public final String a, b;
        private Product(String id, String type) { a = id; b = type; }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private String id, type;
            public Builder setProductId(String id) { this.id = id; return this; }
            public Builder setProductType(String type) { this.type = type; return this; }
            public Product build() { return new Product(id, type); }
        }
    }
}
