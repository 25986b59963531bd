// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener t, AppLovinAd ad) {}
}
