// Stand-in for the Google Mobile Ads SDK (not served here): app-open ad; load and show behave as the stand-in InterstitialAd's (blank ad; shown, impression, then dismissed).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1, APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;
    private boolean shown;
    private AppOpenAd(String id) { adUnitId = id; }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback cb) {
        boolean fail = MobileAds.isFailLoadsForTest();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) cb.onAdFailedToLoad(new LoadAdError(3, "no fill", "com.google.android.gms.ads", null, null));
            else cb.onAdLoaded(new AppOpenAd(adUnitId));
        });
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback cb) {
        // The orientation argument is ignored in this stub; the real SDK applies it.
        load(context, adUnitId, request, cb);
    }

    public String getAdUnitId() { return adUnitId; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
    public void setFullScreenContentCallback(FullScreenContentCallback cb) { callback = cb; }
    /**
     * The listener is dropped, so no paid event is ever reported here, unlike the real SDK.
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
        // Dismissal follows at once here; the real SDK reports it only when the user closes the
        // ad.
        h.post(() -> { if (callback != null) callback.onAdDismissedFullScreenContent(); });
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
