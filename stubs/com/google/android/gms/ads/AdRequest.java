// Stand-in for the Google Mobile Ads SDK (not served here): an ad request; the builder keeps what is set.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    private final Builder b;
    AdRequest(Builder b) { this.b = b; }
    public String getAdString() { return b.adString; }
    public String getRequestAgent() { return b.requestAgent; }
    public Bundle getNetworkExtrasBundle(Class<?> adapter) { return b.extras.get(adapter); }

    public static class Builder {
        String adString, requestAgent;
        final Map<Class<?>, Bundle> extras = new HashMap<>();
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) { extras.put(adapter, bundle); return this; }
        public Builder setAdString(String s) { adString = s; return this; }
        public Builder setRequestAgent(String s) { requestAgent = s; return this; }
        public AdRequest build() { return new AdRequest(this); }
    }
}
