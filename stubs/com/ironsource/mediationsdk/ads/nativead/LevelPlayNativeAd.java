// Stand-in for the ironSource (LevelPlay) SDK (not served here): the SDK's own class under its real name; its one-letter static members are the SDK's shrunk internal helpers; its callback hand-offs named by the code do nothing here (no ironSource SDK runs).
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    public static void b(LevelPlayNativeAd t, AdapterNativeAdData d, AdapterNativeAdViewBinder b, AdInfo i) {}
    public static void c(LevelPlayNativeAd t) {}
    public static void e(LevelPlayNativeAd t, IronSourceError e) {}
}
