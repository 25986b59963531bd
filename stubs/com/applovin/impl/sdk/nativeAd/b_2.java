// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public static void e(b_2 t, AppLovinNativeAdImpl ad) {}
}
