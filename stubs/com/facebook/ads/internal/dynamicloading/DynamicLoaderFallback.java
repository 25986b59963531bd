// Stand-in for Meta Audience Network's DynamicLoaderFallback: only the class itself (its class loader
// makes the method-captor proxies); the fallback ad objects are not here.
package com.facebook.ads.internal.dynamicloading;

public final class DynamicLoaderFallback {
    private DynamicLoaderFallback() {}
}
