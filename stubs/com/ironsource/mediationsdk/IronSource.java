// Stand-in for the ironSource (LevelPlay) SDK (not served here): SDK entry point; consent, metadata and lifecycle calls are accepted and do nothing (no network).
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static void setConsent(boolean consent) {}
    public static void setMetaData(String key, String value) {}
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}
}
