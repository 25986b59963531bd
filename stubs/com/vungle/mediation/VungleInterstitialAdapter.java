// Stand-in for the Google Mobile Ads mediation adapters (not served here): Vungle interstitial adapter; k(adapter) is its listener (none is set here).
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class VungleInterstitialAdapter implements MediationInterstitialAdapter {
    private MediationInterstitialListener listener;
    public static MediationInterstitialListener k(VungleInterstitialAdapter a) { return a.listener; }
}
