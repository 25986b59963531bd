/*
 * Runnable for the two events an interstitial reports while it is on screen: kind 0 when it is
 * shown and any other kind when it is clicked. InterAdTask builds one of each and places them in
 * the AdShowCallbacks bundle. Both kinds log through the manager's logAdEvent with zero revenue.
 */
package ads.inter;

import tracking.AdEventTracker;
import app.events.QueueEvent;
import app.manager.AdManager;

public final class AdEventTask implements Runnable {
    public final BaseInterManager manager;
    public final String unitId;
    public final int kind;

    public AdEventTask(BaseInterManager manager, String adUnitId, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.unitId = adUnitId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseInterManager manager = this.manager;
                manager.logAdEvent("ad_show", unitId, 0.0, "");
                manager.ad = null;
                // This timestamp drives canShowInter. With the default 15000 ms interval, a showAd
                // call 10 s after this point returns false at once.
                manager.lastShownTime = System.currentTimeMillis();
                AdEventTracker.track(QueueEvent.SHOWN);
                break;
            default:
                this.manager.logAdEvent("ad_click", unitId, 0.0, "");
                // Besides the analytics event, the click is reported to the app-wide click
                // manager.
                AdManager.getInstance().getAdClickManager().onAdClicked();
                break;
        }
    }
}
