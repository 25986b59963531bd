/*
 * Adapts an InterstitialAd to the app's AdWrapper interface, so shared full-screen code can treat
 * it like other ad kinds. Every method checks the held ad first, so a wrapper whose interstitialAd
 * is null reports not ready and ignores callbacks, listeners and show.
 */
package app.ads3;

import android.app.Activity;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.loader.FullScreenCallbackAdapter;

/** Wraps a loaded InterstitialAd (like AppOpenAdWrapper for app-open ads); null-safe. */
public final class InterstitialAdWrapper implements AdWrapper {
    public InterstitialAd interstitialAd;

    public InterstitialAdWrapper(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }

    @Override
    public String getAdUnitId() {
        // Returns an empty string rather than null when no ad is held.
        return interstitialAd != null ? interstitialAd.getAdUnitId() : "";
    }

    @Override
    public ResponseInfo getResponseInfo() {
        return interstitialAd != null ? interstitialAd.getResponseInfo() : null;
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    public void setFullScreenCallback(FullScreenCallbackAdapter callback) {
        // A callback set while the ad is null is dropped, not kept for a later ad.
        if (interstitialAd != null) interstitialAd.setFullScreenContentCallback(callback);
    }

    @Override
    public void setPaidEventListener(OnPaidEventListener listener) {
        if (interstitialAd != null) interstitialAd.setOnPaidEventListener(listener);
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd != null) interstitialAd.show(activity);
    }
}
