// Stand-in for the Vungle (Liftoff) SDK (not served here): its public interstitial listener com.vungle.ads.InterstitialAdListener (the app's shrunk copy named it E); the code implements it.
// The SDK declares these callbacks on its base listener; one interface carries them here.
package com.vungle.ads;

public interface InterstitialAdListener {
    void onAdLoaded(BaseAd baseAd);
    void onAdStart(BaseAd baseAd);
    void onAdImpression(BaseAd baseAd);
    void onAdEnd(BaseAd baseAd);
    void onAdLeftApplication(BaseAd baseAd);
    void onAdClicked(BaseAd baseAd);
    void onAdFailedToLoad(BaseAd baseAd, VungleError adError);
    void onAdFailedToPlay(BaseAd baseAd, VungleError adError);
}
