// Stand-in for the Google Mobile Ads mediation adapters (not served here): Unity adapter; its bidding-token hand-off (a) passes the token on as signals.
package com.google.ads.mediation.unity;

import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

public final class UnityMediationAdapter {
    public static void a(SignalCallbacks callbacks, String token) { if (callbacks != null) callbacks.onSuccess(token == null ? "" : token); }
}
