// Stand-in for the Google Mobile Ads SDK (not served here): SDK entry point; no network. setFailLoadsForTest is for tests only: when set, every load answers onAdFailedToLoad (code 3, "no fill").
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
    private static volatile boolean failLoads;
    private static RequestConfiguration config = new RequestConfiguration.Builder().build();

    public static void setFailLoadsForTest(boolean fail) { failLoads = fail; }
    public static boolean isFailLoadsForTest() { return failLoads; }

    public static void initialize(Context context) { initialize(context, null); }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        InitializationStatus status = () -> Collections.<String, AdapterStatus>emptyMap();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static void setRequestConfiguration(RequestConfiguration c) { config = c; }
    public static RequestConfiguration getRequestConfiguration() { return config; }
    public static void setAppMuted(boolean muted) {}
}
