/*
 * Observer that runs when an OpenOrInterAdsManager's interstitial or app-open ad fails to show. It
 * detaches the ad's full-screen callback and clears the manager's ad and showing flag, so a new
 * load and show can start. It passes the caller's callback, when there is one, to a
 * ConsentDismissConsumer built with 2 and logs ad_show_failed with the unit and type. Last, it
 * dismisses the loading dialog held in the DispatchHolder that is shared with the show-time
 * callbacks.
 */
package app.ads3;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdError;

import java.util.Optional;

import ads.loader.ConsentDismissConsumer;
import ads.loader.LoadingAdsDialog;
import ads2.ConsentDismissCallback;
import app.adapters.DispatchHolder;

public final class AdFailedToShowCallback implements Observer {
    public final String adUnitId;

    public final AdWrapper ad;

    public final ConsentDismissCallback callback;
    public final String adType;

    public final OpenOrInterAdsManager manager;
    public final DispatchHolder dismissHolder;

    public AdFailedToShowCallback(OpenOrInterAdsManager openOrInterAdsManager, AdWrapper adWrapper, ConsentDismissCallback callback, String adUnitId, String adType, DispatchHolder dismissHolder) {
        this.manager=openOrInterAdsManager;

        this.ad=adWrapper;
        this.callback=callback;
        this.adUnitId=adUnitId;
        this.adType=adType;
        this.dismissHolder=dismissHolder;

    }

    @Override
    public final void onChanged(Object value) {
        AdError adError = (AdError) value;
        OpenOrInterAdsManager openOrInterAdsManager = this.manager;

        ad.setFullScreenCallback(null);
        openOrInterAdsManager.ad = null;
        openOrInterAdsManager.showing = false;

        Log.d("OpenOrInterAdsManager", "onAdFailedToShowFullScreenContent: ");
        Optional.ofNullable(this.callback).ifPresent(new ConsentDismissConsumer(2));
        openOrInterAdsManager.logAdEvent("ad_show_failed",  adUnitId,  adType,  0.0,  "");

        DispatchHolder dispatchHolder = this.dismissHolder;
        OpenOrInterAdsManager.dismissDialog((LoadingAdsDialog) dispatchHolder.target);
        // Emptying the holder drops its reference to the dialog for every callback that shares it.
        dispatchHolder.target = null;
    }


}
