// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl;

import android.content.Context;
import android.view.ViewGroup;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;

public class tb {
    public static void b(tb ad, Context c, AppLovinFullscreenAdViewObserver o, ViewGroup parent) {}
}
