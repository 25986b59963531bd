/*
 * Observer for a successful load from one of the two full-screen loaders, chosen by kind. Kind 0
 * takes an interstitial from InterstitialLoader, and any other value takes an app-open ad from
 * AppOpenLoader. Each branch logs ad_load_success for the unit and hands the ad, through an
 * AdLoadedConsumer, to the AdLoadCallback held in the shared DispatchHolder. It then empties that
 * holder.
 */
package app.ads3;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Optional;

import ads.loader.AdLoadedConsumer;
import app.adapters.DispatchHolder;

public final class AdLoadSuccessListener implements Observer {
    public final int kind;
    public final FullScreenAdLoader adLoader;
    public final String adUnitId;
    public final DispatchHolder loadCallback;


    public AdLoadSuccessListener(FullScreenAdLoader adLoader, String adUnitId, DispatchHolder loadCallback,int kind) {
        this.kind=kind;
        this.adLoader = adLoader;
        this.adUnitId = adUnitId;  
        this.loadCallback = loadCallback;   
    }

    @Override
    public final void onChanged(Object value) {

        DispatchHolder loadCallback;
        switch (kind)
        {
            case 0:
                InterstitialAd interstitialAd = (InterstitialAd) value;
                // This cast holds only while the kind matches the loader that built this listener:
                // InterstitialLoader passes 0 and AppOpenLoader passes 1.
                InterstitialLoader interstitialLoader = (InterstitialLoader) this.adLoader;
                Log.d("InterFloorsAdLoader", "loadAd: loaded");
                interstitialLoader.logEvent("ad_load_success",  adUnitId);

                loadCallback = this.loadCallback;
                Optional.ofNullable((AdLoadCallback) loadCallback.target).ifPresent(new AdLoadedConsumer(interstitialAd,2));
                // After the target is cleared, a repeated onChanged finds null, so Optional skips
                // the delivery.
                loadCallback.target = null;
                break;
            default:
                AppOpenAd appOpenAd = (AppOpenAd) value;
                AppOpenLoader appOpenLoader = (AppOpenLoader) this.adLoader;
                appOpenLoader.logEvent("ad_load_success",  adUnitId);
                loadCallback = this.loadCallback;
                Optional.ofNullable((AdLoadCallback) loadCallback.target).ifPresent(new AdLoadedConsumer(appOpenAd,3));
                loadCallback.target = null;
                break;


        }



    }
}
