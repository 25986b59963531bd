// Stand-in for the Google Mobile Ads SDK (not served here): events a mediation interstitial adapter reports.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialListener {
    void onAdLoaded(MediationInterstitialAdapter adapter);
    void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error);
    void onAdOpened(MediationInterstitialAdapter adapter);
    void onAdClosed(MediationInterstitialAdapter adapter);
    void onAdLeftApplication(MediationInterstitialAdapter adapter);
    void onAdClicked(MediationInterstitialAdapter adapter);
}
