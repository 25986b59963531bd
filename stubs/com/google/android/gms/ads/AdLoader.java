// Stand-in for the Google Mobile Ads SDK (not served here): native ad loader; loadAd answers on the main looper: OnNativeAdLoadedListener gets a blank NativeAd (all assets null, no images, no media), or the AdListener gets onAdFailedToLoad under MobileAds.setFailLoadsForTest.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder b;
    private int pending;
    AdLoader(Builder b) { this.b = b; }

    public boolean isLoading() { return pending > 0; }
    public void loadAd(AdRequest request) { loadAds(request, 1); }

    public void loadAds(AdRequest request, int count) {
        boolean fail = MobileAds.isFailLoadsForTest();
        for (int i = 0; i < count; i++) {
            pending++;
            new Handler(Looper.getMainLooper()).post(() -> {
                pending--;
                if (fail) {
                    if (b.adListener != null) b.adListener.onAdFailedToLoad(new LoadAdError(3, "no fill", "com.google.android.gms.ads", null, null));
                } else if (b.nativeListener != null) {
                    b.nativeListener.onNativeAdLoaded(new NativeAd() {});
                }
            });
        }
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;
        NativeAdOptions options;
        public Builder(Context context, String adUnitId) { this.context = context; this.adUnitId = adUnitId; }
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) { nativeListener = l; return this; }
        public Builder withAdListener(AdListener l) { adListener = l; return this; }
        public Builder withNativeAdOptions(NativeAdOptions o) { options = o; return this; }
        public AdLoader build() { return new AdLoader(this); }
    }
}
