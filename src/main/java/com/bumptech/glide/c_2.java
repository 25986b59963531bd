package com.bumptech.glide;

import adconfig.AdType;

/**
 * Not Glide's: the app's own ad-size helpers, which the shrinker filed under this name. d: how
 * much of the screen an in-screen native of a type takes; e: the same for a plain banner. The ad
 * tracker (tracking.AdEventTracker) records these ratios per screen.
 */
public final class c_2 {
    private c_2() {}

    public static float d(AdType type) {
        if (type == null) return e();
        switch (type) {
            case FULL_SCREEN:
                return 1f;
            case LARGE:
            case LARGE_NEW:
            case LARGE_AUTO_LAYOUT:
            case CLASSIC_AUTO_LAYOUT:
            case COLLAPSIBLE:
            case COLLAPSIBLE_EXPANDED:
            case BIG:
            case BIG_DOUBLE:
                return 0.4f;
            case MEDIUM:
            case MEDIUM_FULL_CLICK:
                return 0.25f;
            case MEDIUM_NO_MEDIA:
                return 0.2f;
            default:
                return e();
        }
    }

    public static float e() {
        return 0.1f;
    }

    /** start-2: between screens, the screen's interstitial then onDone (AdsUtils.showInterThen). */
    public static void k(ads.api.InterstitialLoadManager manager, android.app.Activity activity, String screenName,
            String source, kotlin.jvm.functions.Function0<kotlin.Unit> onDone) {
        app.ads4.AdsUtils.showInterThen(manager, activity, screenName, source, onDone);
    }
}
