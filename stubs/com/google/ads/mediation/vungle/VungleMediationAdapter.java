// Stand-in for the Google Mobile Ads mediation adapters (not served here): Vungle (Liftoff) adapter: its log tag and the mapping of a Vungle error to an AdError.
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;
import com.vungle.ads.VungleError;

public final class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";
    public static AdError getAdError(VungleError error) { return new AdError(0, String.valueOf(error), "com.vungle.ads"); }
}
