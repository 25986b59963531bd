// Stand-in for the Vungle (Liftoff) SDK (not served here): interstitial ad listener; the code implements it.
package com.vungle.ads;

public interface E {
    void onAdLoaded(q_2 ad);
    void onAdStart(q_2 ad);
    void onAdImpression(q_2 ad);
    void onAdEnd(q_2 ad);
    void onAdLeftApplication(q_2 ad);
    void onAdClicked(q_2 ad);
    void onAdFailedToLoad(q_2 ad, k0_2 error);
    void onAdFailedToPlay(q_2 ad, k0_2 error);
}
