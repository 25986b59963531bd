/*
 * LiveData-style Observer that receives the AdError when a full-screen ad fails to show and undoes
 * the show state of its owner. Kind 0 serves BaseInterManager: it logs, clears showing and the ad,
 * and reports false to the caller's AdEventListener. Any other kind serves ResumeAdsManager, where
 * the callback slot is a String passed into its logAdEvent. Both kinds end by passing the loading
 * dialog to o_2.V and clearing its holder.
 */
package ads.inter;

import android.app.Dialog;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.ads3.ResumeAdsManager;

import com.facebook.appevents.o_2;
import com.google.android.gms.ads.AdError;

import app.adapters.DispatchHolder;
import ads2.AdEventListener;

public final class AdShowFailureCallback implements Observer {
    public final Object owner;
    public final String unitId;
    /**
     * Holds an AdEventListener for kind 0 and a String for other kinds; the cast in onChanged
     * depends on this.
     */
    public final Object callback;
    public final DispatchHolder dialogHolder;
    public final int kind;

    public AdShowFailureCallback(Object owner, String unitId, Object callback, DispatchHolder dialogHolder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.unitId = unitId;
        this.callback = callback;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onChanged(Object error) {
        int kind = this.kind;
        AdError adError = (AdError)error;
        switch (kind) {
            case 0: {
                BaseInterManager manager = (BaseInterManager)this.owner;
                StringBuilder logMsg = new StringBuilder("showAd: failed").append(adError.getMessage());
                Log.d("BaseInterManager", logMsg.toString());
                manager.logAdEvent("ad_show_failed", unitId, 0.0, "");
                manager.showing = false;
                manager.ad = null;
                ((AdEventListener)this.callback).onResult(false);
                o_2.V((Dialog)dialogHolder.target);
                dialogHolder.target = null;
                break;
            }
            default: {
                ResumeAdsManager manager = (ResumeAdsManager)this.owner;
                manager.getClass();
                // The resume ad is kept only when the failure message mentions the app not being
                // in the foreground. Any other failure drops it, so the next attempt needs a fresh
                // load.
                boolean notNavigated = !adError.getMessage().contains("app is not in foreground");
                if (notNavigated) {
                    manager.resumeAd = null;
                }
                // Cleared on every failure, whether or not the ad is kept.
                manager.shown = false;
                StringBuilder logMsgNolongerAd = new StringBuilder("onAdFailedToShowFullScreenContent: ").append(adError.getMessage());
                Log.d("ResumeAdsManagerImpl", logMsgNolongerAd.toString());
                manager.logAdEvent("ad_show_failed", unitId, (String)this.callback, 0.0, "");
                o_2.V((Dialog)dialogHolder.target);
                dialogHolder.target = null;
                break;
            }
        }
    }
}
