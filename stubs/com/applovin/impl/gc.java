// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinAd;

public class gc {
    public static void y(boolean f, MaxNativeAdListener l, String id, MaxError e) {}
    public static void O(boolean f, MaxRewardedAdListener l, MaxAd ad, MaxReward r) {}
    public static void D(boolean f, MaxAdListener l, String id, MaxError e) {}
    public static void s(boolean f, MaxAdListener l, MaxAd ad, MaxError e) {}
    public static void r(boolean f, MaxNativeAdListener l, MaxNativeAdView v, MaxAd ad) {}
    public static void w(boolean f, MaxAdExpirationListener l, MaxAd old, MaxAd ad) {}
    public static void P(AppLovinAdViewEventListener l, AppLovinAd ad, AppLovinAdView v, AppLovinAdViewDisplayErrorCode c) {}
}
