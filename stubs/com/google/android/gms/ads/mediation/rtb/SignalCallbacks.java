// Stand-in for the Google Mobile Ads SDK (not served here): bidding-signal callbacks of mediation adapters (type only; nothing here collects signals).
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    void onSuccess(String signals);
    void onFailure(AdError error);
}
