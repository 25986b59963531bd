// Stand-in for the AppLovin SDK (not served here): the SDK's own class under its real name; its one-letter static members are the SDK's shrunk internal helpers; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener t, AppLovinAd ad) {}
}
