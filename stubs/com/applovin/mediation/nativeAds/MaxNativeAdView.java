// Stand-in for the AppLovin SDK (not served here): native ad view: a plain FrameLayout; its hand-offs named by the code do nothing here.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) { super(context); }
    public static void c(MaxNativeAdView v) {}
    public static void b(MaxNativeAd ad, View v) {}
}
