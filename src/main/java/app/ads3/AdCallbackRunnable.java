/*
 * Reports one app-open ad event to an OpenAdsManager, chosen by kind. Kind 0 tracks an APP_OPEN
 * event, logs ad_show and clears the manager's held ad. Any other value logs ad_click with the
 * same unit.
 */
package app.ads3;

import android.util.Log;

import tracking.AdEventTracker;
import app.events.QueueEvent;

public final class AdCallbackRunnable implements Runnable {
    public final int kind;
    public final OpenAdsManager manager;
    public final String adUnitId;

    public AdCallbackRunnable(OpenAdsManager openAdsManager, String adUnitId, int kind) {
        this.kind = kind;
        this.manager = openAdsManager;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                OpenAdsManager openAdsManager = this.manager;
                AdEventTracker.track(QueueEvent.APP_OPEN);
                Log.d("OpenAdsManagerImpl", "onAdShowedFullScreenContent.");
                openAdsManager.logAdEvent("ad_show",  adUnitId,  0.0,  "");
                // Once the ad is cleared, it cannot be shown a second time, and the next loadAd
                // has to request a new one.
                openAdsManager.ad = null;
                break;
            default:
                manager.logAdEvent("ad_click",  adUnitId,  0.0,  "");
                break;

        }

    }


}
