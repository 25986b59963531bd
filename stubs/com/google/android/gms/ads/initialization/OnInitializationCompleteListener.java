// Stand-in for the Google Mobile Ads SDK (not served here): called once MobileAds.initialize is done (posted on the main looper).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
