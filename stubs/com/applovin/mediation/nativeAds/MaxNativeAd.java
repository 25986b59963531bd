// Stand-in for the AppLovin SDK (not served here): type named by the code only (no AppLovin SDK runs here).
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {}
