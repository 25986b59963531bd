/*
 * Runnable for two delayed jobs. Kind 0 is the interstitial show that BaseInterManager.showAd
 * posts 800 ms after opening its loading dialog. Kind 1 reloads a banner AdView and counts the
 * refresh. For kind 0, the dialog and activity travel in DispatchHolders so that whichever path
 * ends the show can release them.
 */
package ads.inter;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;

import java.util.concurrent.atomic.AtomicInteger;

import ads.loader.AdShowCallbacks;
import ads2.AdEventListener;
import app.ads3.AdWrapper;
import app.adapters.DispatchHolder;
import views.ViewFinder;
import com.facebook.appevents.i_2;
import com.facebook.appevents.o_2;
import com.hk.draberex.ads.admob.banner.BannerAdListener;
import com.hk.draberex.ads.admob.banner.BannerAdsManager;

public final class InterAdTask implements Runnable {
    public final Object manager;
    public final Object view;
    public final boolean flag;
    public final Object callback;
    public final Object extra;
    public final int kind;

    /**
     * The reload flag is passed on to the dismiss task, which resets the load manager's disable
     * counter when it is set.
     */
    public InterAdTask(BaseInterManager manager, DispatchHolder dialogHolder, boolean reload, AdEventListener callback, DispatchHolder activityHolder) {
        this.kind = 0;
        this.manager = manager;
        this.view = dialogHolder;
        this.flag = reload;
        this.callback = callback;
        this.extra = activityHolder;
    }

    /**
     * The refresh count is stored in the callback slot and the unit id in the extra slot.
     */
    public InterAdTask(BannerAdListener listener, AdView view, boolean preloadEnabled, String unitId, AtomicInteger refreshCount) {
        this.kind = 1;
        this.manager = listener;
        this.view = view;
        this.flag = preloadEnabled;
        this.extra = unitId;
        this.callback = refreshCount;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseInterManager manager = (BaseInterManager)this.manager;
                // The ad is read when the task runs rather than when it is posted, so it may
                // differ from the ad present when showAd was called.
                AdWrapper ad = manager.ad;
                DispatchHolder dialogHolder = (DispatchHolder)this.view;
                AdEventListener callback = (AdEventListener)this.callback;
                DispatchHolder activityHolder = (DispatchHolder)this.extra;
                if (ad != null && ad.isReady()) {
                    String networkName = i_2.j(manager.ad);
                    String adUnitId = ad.getAdUnitId();
                    ResponseInfo responseInfo = ad.getResponseInfo();
                    // The paid listener keeps the unit id, the string from i_2.j and the response
                    // info read before the show, for revenue logging.
                    ad.setPaidEventListener(new PaidEventListener(manager, adUnitId, networkName, responseInfo, 0));
                    // The order is fixed by AdShowCallbacks: dismiss task, failure observer, shown
                    // task, click task.
                    AdShowCallbacks callbacks = new AdShowCallbacks(
                            new AdCallbackTask(manager, dialogHolder, this.flag, callback),
                            new AdShowFailureCallback(manager, adUnitId, callback, dialogHolder, 0),
                            new AdEventTask(manager, adUnitId, 0),
                            new AdEventTask(manager, adUnitId, 1));
                    ad.setFullScreenCallback(callbacks);
                    // Without a live activity, the show is abandoned with the same cleanup as a
                    // missing ad.
                    if (activityHolder.target != null) {
                        ViewFinder.log("BaseInterManager", "called show inter");
                        ad.show((Activity)activityHolder.target);
                        // The holder is cleared after show is called, so the task keeps no
                        // reference to the activity.
                        activityHolder.target = null;
                    } else {
                        manager.showing = false;
                        callback.onResult(false);
                        o_2.V((Dialog)dialogHolder.target);
                        dialogHolder.target = null;
                        activityHolder.target = null;
                    }
                } else {
                    // showing is reset before the listener hears false, so the caller may call
                    // showAd again right away.
                    manager.showing = false;
                    callback.onResult(false);
                    o_2.V((Dialog)dialogHolder.target);
                    dialogHolder.target = null;
                    activityHolder.target = null;
                }
                break;
            default:
                BannerAdListener listener = (BannerAdListener)this.manager;
                String unitId = (String)this.extra;
                BannerAdsManager bannerManager = listener.manager;
                bannerManager.getClass();
                // The flag is the preloadEnabled value given to the constructor, passed to
                // buildAdRequest together with the unit id.
                AdRequest request = BannerAdsManager.buildAdRequest(unitId, this.flag);
                ((AdView)this.view).loadAd(request);
                // refreshing is cleared right after the load is requested, not when it completes.
                bannerManager.refreshing = false;
                ((AtomicInteger)this.callback).addAndGet(1);
                break;
        }
    }
}
