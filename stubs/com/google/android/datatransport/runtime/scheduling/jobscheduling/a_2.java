// Stand-in for an obfuscated callback that the shrinker placed in datatransport's package; the
// billing code uses it as "product details loaded" (response code, products).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.List;

public interface a_2 {
    void a(int responseCode, List<com.android.billingclient.api.ProductDetails> products);
}
