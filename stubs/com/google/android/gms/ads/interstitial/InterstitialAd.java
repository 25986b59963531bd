// Stand-in for the Google Mobile Ads SDK (not served here): interstitial ad. load answers the callback on the main looper with a blank ad (or onAdFailedToLoad under MobileAds.setFailLoadsForTest); show reports onAdShowedFullScreenContent, onAdImpression, then onAdDismissedFullScreenContent; a second show fails to show.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Unlike the SDK's interstitial, nothing is fetched or displayed: load answers from a flag without
 * a network request, and show only posts callbacks.
 */
public class InterstitialAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;
    private boolean shown;
    private InterstitialAd(String id) { adUnitId = id; }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback cb) {
        boolean fail = MobileAds.isFailLoadsForTest();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) cb.onAdFailedToLoad(new LoadAdError(3, "no fill", "com.google.android.gms.ads", null, null));
            else cb.onAdLoaded(new InterstitialAd(adUnitId));
        });
    }

    public String getAdUnitId() { return adUnitId; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
    public void setFullScreenContentCallback(FullScreenContentCallback cb) { callback = cb; }
    /**
     * The SDK reports paid events to this listener; this stub drops it.
     */
    public void setOnPaidEventListener(OnPaidEventListener l) {}
    public void setImmersiveMode(boolean on) {}

    public void show(Activity activity) {
        Handler h = new Handler(Looper.getMainLooper());
        if (shown) {
            h.post(() -> { if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads")); });
            return;
        }
        shown = true;
        h.post(() -> { if (callback != null) { callback.onAdShowedFullScreenContent(); callback.onAdImpression(); } });
        h.post(() -> { if (callback != null) callback.onAdDismissedFullScreenContent(); });
    }
}
