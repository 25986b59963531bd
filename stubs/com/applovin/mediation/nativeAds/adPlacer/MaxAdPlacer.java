// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer t) {}
}
