// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl;

import android.app.Activity;
import com.applovin.impl.adview.a_2;

public class d5 {
    public static void b(d5 t, a_2 view, Activity activity, String key) {}
}
