// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;
import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public static void o(a_2 t, AppLovinAd ad) {}
    public static void a(a_2 t, MotionEvent e) {}
    public static void u(a_2 t, WebView v) {}
}
