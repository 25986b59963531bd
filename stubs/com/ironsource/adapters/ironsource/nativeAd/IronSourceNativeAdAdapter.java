// Stand-in for the ironSource (LevelPlay) SDK (not served here): the SDK's own class under its real name; its one-letter static members are the SDK's shrunk internal helpers; its callback hand-offs named by the code do nothing here (no ironSource SDK runs).
package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import org.json.JSONObject;

public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter t, JSONObject data, NativeAdSmashListener l, String type) {}
}
