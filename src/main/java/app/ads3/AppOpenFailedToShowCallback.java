/*
 * Observer that runs when an OpenAdsManager's app-open ad fails to show. It detaches the ad's
 * full-screen callback and clears the manager's ad and showing flag, so loadAd and showAd can
 * start again. It passes any caller callback to a ConsentDismissConsumer built with 2 and logs
 * ad_show_failed for the unit. Last, it dismisses the loading dialog kept in the DispatchHolder.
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

public final class AppOpenFailedToShowCallback implements Observer {
    public final AdWrapper ad;
    public final String adUnitId;
    public final ConsentDismissCallback callback;
    public final DispatchHolder dismissHolder;
    public final OpenAdsManager manager;

    public AppOpenFailedToShowCallback(OpenAdsManager openAdsManager, AdWrapper adWrapper, ConsentDismissCallback callback, String adUnitId, DispatchHolder dismissHolder) {
        this.manager = openAdsManager;
        this.ad = adWrapper;
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.dismissHolder = dismissHolder;
    }

    @Override
    public final void onChanged(Object value) {
        AdError adError = (AdError) value;
        OpenAdsManager openAdsManager = this.manager;

        ad.setFullScreenCallback(null);

        openAdsManager.ad = null;
        openAdsManager.showing = false;

        Log.d("OpenAdsManagerImpl", "onAdFailedToShowFullScreenContent: ");
        Optional.ofNullable(this.callback).ifPresent(new ConsentDismissConsumer(2));
        openAdsManager.logAdEvent("ad_show_failed",  adUnitId,  0.0,  "");

        DispatchHolder dispatchHolder = this.dismissHolder;
        OpenAdsManager.dismissDialog((LoadingAdsDialog) dispatchHolder.target);
        // This holder is the one OpenAdsManager.showAd also gave to its ActionRunnable, so
        // emptying it releases the dialog for both.
        dispatchHolder.target = null;
    }
}
