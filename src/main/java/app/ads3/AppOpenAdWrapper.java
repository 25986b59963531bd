/*
 * Adapts a possibly null AppOpenAd to AdWrapper. Each call is forwarded to the ad when one is set;
 * otherwise the call does nothing or returns an empty value.
 */
package app.ads3;

import android.app.Activity;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.loader.FullScreenCallbackAdapter;

public final class AppOpenAdWrapper implements AdWrapper {
    /**
     * Null until it is assigned from outside, and isReady reports only whether it has been set.
     */
    public AppOpenAd appOpenAd;

    @Override
    public final void show(Activity context) {
        AppOpenAd appOpenAd = this.appOpenAd;
        if (appOpenAd != null) {
            appOpenAd.show(context);
        }
    }

    @Override
    public final void setPaidEventListener(OnPaidEventListener listener) {
        AppOpenAd appOpenAd = this.appOpenAd;
        if (appOpenAd != null) {
            appOpenAd.setOnPaidEventListener(listener);
        }
    }

    @Override
    public final String getAdType() {
        // Reports the constant app_open even while no ad is held.
        return "app_open";
    }

    @Override
    public final String getAdUnitId() {
        AppOpenAd appOpenAd = this.appOpenAd;
        // Returns an empty string in place of a unit when no ad is held.
        return appOpenAd != null ? appOpenAd.getAdUnitId() : "";
    }

    @Override
    public final void setFullScreenCallback(FullScreenCallbackAdapter callback) {
        AppOpenAd appOpenAd = this.appOpenAd;
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(callback);
        }
    }

    @Override
    public final ResponseInfo getResponseInfo() {
        AppOpenAd appOpenAd = this.appOpenAd;
        return appOpenAd != null ? appOpenAd.getResponseInfo() : null;
    }

    @Override
    public final boolean isReady() {
        // Readiness checks only that an ad is present. It does not check whether the ad was
        // already shown.
        return this.appOpenAd != null;
    }
}
