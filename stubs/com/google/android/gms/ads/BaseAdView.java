// Stand-in for the Google Mobile Ads SDK (not served here): a banner view: a plain FrameLayout; loadAd answers the AdListener on the main looper with onAdLoaded and a blank ad (no content), or onAdFailedToLoad under MobileAds.setFailLoadsForTest.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;
    private ResponseInfo responseInfo;
    private boolean loading, destroyed;

    protected BaseAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdListener(AdListener l) { listener = l; }
    public AdListener getAdListener() { return listener; }
    public void setAdSize(AdSize s) { adSize = s; }
    public AdSize getAdSize() { return adSize; }
    public void setAdUnitId(String id) { adUnitId = id; }
    public String getAdUnitId() { return adUnitId; }
    public void setOnPaidEventListener(OnPaidEventListener l) {}
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public boolean isLoading() { return loading; }
    public void pause() {}
    public void resume() {}
    public void destroy() { destroyed = true; listener = null; }

    public void loadAd(AdRequest request) {
        loading = true;
        boolean fail = MobileAds.isFailLoadsForTest();
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (destroyed) return;
            AdListener l = listener;
            if (fail) {
                if (l != null) l.onAdFailedToLoad(new LoadAdError(3, "no fill", "com.google.android.gms.ads", null, null));
                return;
            }
            responseInfo = new ResponseInfo();
            if (l != null) l.onAdLoaded();
        });
    }
}
