// Stand-in for the Google Mobile Ads SDK (not served here): rewarded ad; load as the stand-in InterstitialAd's; show reports shown and impression, then earns a reward of 1 (type "reward") as if watched to the end, then dismissed.
package com.google.android.gms.ads.rewarded;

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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Unlike the SDK's rewarded ad, nothing is fetched or played: load needs no network, and show only
 * posts callbacks, granting the reward unwatched.
 */
public class RewardedAd {
    /**
     * Fixed reward; the SDK takes amount and type from the loaded ad.
     */
    private static final RewardItem REWARD = new RewardItem() {
        public int getAmount() { return 1; }
        public String getType() { return "reward"; }
    };
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;
    private boolean shown;
    private RewardedAd(String id) { adUnitId = id; }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback cb) {
        boolean fail = MobileAds.isFailLoadsForTest();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) cb.onAdFailedToLoad(new LoadAdError(3, "no fill", "com.google.android.gms.ads", null, null));
            else cb.onAdLoaded(new RewardedAd(adUnitId));
        });
    }

    public String getAdUnitId() { return adUnitId; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public RewardItem getRewardItem() { return REWARD; }
    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
    public void setFullScreenContentCallback(FullScreenContentCallback cb) { callback = cb; }
    public void setOnPaidEventListener(OnPaidEventListener l) {}

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Handler h = new Handler(Looper.getMainLooper());
        if (shown) {
            h.post(() -> { if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads")); });
            return;
        }
        shown = true;
        h.post(() -> { if (callback != null) { callback.onAdShowedFullScreenContent(); callback.onAdImpression(); } });
        h.post(() -> { if (listener != null) listener.onUserEarnedReward(REWARD); if (callback != null) callback.onAdDismissedFullScreenContent(); });
    }
}
