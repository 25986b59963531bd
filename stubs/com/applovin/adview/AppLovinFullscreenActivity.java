// Stand-in for the AppLovin SDK (not served here): full-screen ad activity; its hand-offs named by the code do nothing here.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void a(AppLovinFullscreenActivity a) {}
    public static void b(AppLovinFullscreenActivity a, long delay) {}
}
