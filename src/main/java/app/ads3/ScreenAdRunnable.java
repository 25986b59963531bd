/*
 * Reports a shown or clicked full-screen ad to an OpenOrInterAdsManager, selected by kind. Kind 0
 * tracks a queue event, logs ad_show and clears the manager's ad. Any other value logs ad_click.
 * Both use the unit and type given at construction.
 */
package app.ads3;

import android.util.Log;

import tracking.AdEventTracker;
import app.events.QueueEvent;

public final class ScreenAdRunnable implements Runnable {
    public final int kind;
    public final OpenOrInterAdsManager manager;
    public final String adUnitId;
    public final String adType;

    public ScreenAdRunnable(OpenOrInterAdsManager openOrInterAdsManager, String adUnitId, String adType, int kind) {
        this.kind = kind;
        this.manager = openOrInterAdsManager;
        this.adUnitId = adUnitId;
        this.adType = adType;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                OpenOrInterAdsManager openOrInterAdsManager = this.manager;

                // The event is INTERSTITIAL when the held ad's type is interstitial and APP_OPEN
                // for any other type. Because it reads manager.ad, this must run before the ad is
                // cleared below.
                AdEventTracker.track(String.valueOf(openOrInterAdsManager.ad.getAdType()).equals("interstitial") ? QueueEvent.INTERSTITIAL : QueueEvent.APP_OPEN);
                Log.d("OpenOrInterAdsManager", "onAdShowedFullScreenContent.");
                openOrInterAdsManager.logAdEvent("ad_show",  adUnitId,  adType,  0.0,  "");
                openOrInterAdsManager.ad = null;
                break;
            default:
                manager.logAdEvent("ad_click",  adUnitId,  adType,  0.0,  "");
                break;

        }

    }


}
