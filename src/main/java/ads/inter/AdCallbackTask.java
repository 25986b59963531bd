/*
 * Runnable that carries a numeric kind, a flag and three untyped slots, and when run casts the
 * slots by kind and hands them to one handler. Kind 0, made by the BaseInterManager constructor,
 * finishes an interstitial whose full-screen content was dismissed: it resets the manager, reports
 * success to the caller's listener and releases the loading dialog. Kinds 1 to 6 forward to static
 * gc methods with AppLovin MAX listener types, kind 7 forwards to EventServiceImpl, kind 8 to
 * v_2.r_2, and every other kind to a vungle presenter class. The constructor used must match the
 * kind, or run throws ClassCastException.
 */
package ads.inter;

import android.app.Dialog;
import android.util.Log;

import com.applovin.impl.gc;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.v7;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ironsource.sdk.controller.v_2;

import java.util.Map;

import ads2.AdEventListener;
import app.adapters.DispatchHolder;
import app.manager.AdManager;
import com.facebook.appevents.o_2;

public final class AdCallbackTask implements Runnable {
    /**
     * Picks the branch in run. Two constructors fix it (0 and 7); the other two take it from the
     * caller.
     */
    public final int kind;
    public final boolean flag;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * The values are stored untyped, so the kind passed must agree with the types run casts each
     * slot to.
     */
    public AdCallbackTask(int kind, Object target, Object adUnitId, Object networkName, boolean error) {
        this.kind = kind;
        this.flag = error;
        this.target = target;
        this.payload = adUnitId;
        this.extra = networkName;
    }

    public AdCallbackTask(BaseInterManager manager, DispatchHolder dialogHolder, boolean reload, AdEventListener callback) {
        this.kind = 0;
        this.target = manager;
        this.payload = dialogHolder;
        this.flag = reload;
        this.extra = callback;
    }

    public AdCallbackTask(EventServiceImpl service, v7 event, Map parameters, boolean debug) {
        this.kind = 7;
        this.target = service;
        this.payload = event;
        this.extra = parameters;
        this.flag = debug;
    }

    public AdCallbackTask(Object callback, boolean user, String error, String adMarkup, int kind) {
        this.kind = kind;
        this.target = callback;
        this.flag = user;
        this.payload = error;
        this.extra = adMarkup;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseInterManager manager = (BaseInterManager)this.target;
                // The manager is marked idle and its ad dropped before the listener runs, so any
                // call the listener makes back into the manager sees it not showing and with no
                // ad.
                manager.showing = false;
                manager.ad = null;
                StringBuilder logMsg = new StringBuilder("onAdDismissedFullScreenContent:  ")
                        .append(((DispatchHolder)this.payload).target != null).append(" ").append(this.flag);
                Log.d("BaseInterManager", logMsg.toString());
                // The flag is the reload value that InterAdTask passes through from showAd's
                // preloadEnabled. Only then is the load manager's disable counter reset.
                if (this.flag) {
                    AdManager.getInstance().getInterAdLoadManager().resetDisableCounter();
                }
                ((AdEventListener)this.extra).onResult(true);
                // The dialog goes to o_2.V and the holder is then cleared, so the holder no longer
                // keeps the dialog reachable. A second run would pass null.
                o_2.V((Dialog)((DispatchHolder)this.payload).target);
                ((DispatchHolder)this.payload).target = null;
                break;
            case 1:
                // Kinds 1 to 6 share one shape: the flag first, then the target listener and both
                // payloads, each cast to the type its gc method takes.
                gc.y(this.flag, (MaxNativeAdListener)this.target,
                        (String)this.payload, (MaxError)this.extra);
                break;
            case 2:
                gc.O(this.flag, (MaxRewardedAdListener)this.target,
                        (MaxAd)this.payload, (MaxReward)this.extra);
                break;
            case 3:
                gc.D(this.flag, (MaxAdListener)this.target,
                        (String)this.payload, (MaxError)this.extra);
                break;
            case 4:
                gc.s(this.flag, (MaxAdListener)this.target,
                        (MaxAd)this.payload, (MaxError)this.extra);
                break;
            case 5:
                gc.r(this.flag, (MaxNativeAdListener)this.target,
                        (MaxNativeAdView)this.payload, (MaxAd)this.extra);
                break;
            case 6:
                gc.w(this.flag, (MaxAdExpirationListener)this.target,
                        (MaxAd)this.payload, (MaxAd)this.extra);
                break;
            case 7:
                EventServiceImpl.a((EventServiceImpl)this.target, (v7)this.payload,
                        (Map)this.extra, this.flag);
                break;
            case 8:
                v_2.r_2.c((v_2.r_2)this.target, this.flag,
                        (String)this.payload, (String)this.extra);
                break;
            // Any kind outside 0 to 8 lands here, negative values included.
            default:
                com.vungle.ads.internal.presenter.e_2.c((com.vungle.ads.internal.presenter.e_2)this.target, this.flag,
                        (String)this.payload, (String)this.extra);
                break;
        }
    }
}
