// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl.sdk;

import android.app.Activity;

public class i_2 {
    public static void d(i_2 t, Activity a) {}
    public static void a(i_2 t, String s) {}
}
