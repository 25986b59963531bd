// Stand-in for the Google Mobile Ads SDK (not served here): the interstitial adapter type of mediation (no adapter runs here).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {}
