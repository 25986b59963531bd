/*
 * Loads an interstitial ad by trying ad units one after another until one loads. load replaces the
 * constructor list with the remote-config value under placementKey when that value is non-empty
 * and starts with ca-app-pub. loadNext requests unit i. Success goes to the caller through
 * AdLoadSuccessListener kind 0, and failure goes to CancelWorkRunnable with a kind 0 TaskRunnable
 * that moves on to unit i plus one. Once the list is exhausted, the callback gets null.
 */
package app.ads3;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import ads.loader.InterstitialLoadListener;
import app.adapters.DispatchHolder;
import app.analytics.AnalyticsEventBuilder;
import app.manager.AdManager;
import app.manager.ConfigManager;
import app.work.CancelWorkRunnable;

public final class InterstitialLoader implements FullScreenAdLoader {
    public final List<String> adUnitIds;
    public final Context context;
    public final String placementKey;
    /**
     * OpenOrInterAdsManager copies its source here before a fallback load, so the logged events
     * carry that screen.
     */
    public String screenName = "";

    public InterstitialLoader(Context context, String networkCode, List<String> list) {
        this.context = context;
        this.placementKey = networkCode;
        this.adUnitIds = list;
    }

    @Override
    public final void load(AdLoadCallback adLoadCallback) {
        AdManager.getInstance();

        List<String> adUnitIds = this.adUnitIds;
        String placementKey = this.placementKey;
        if (!TextUtils.isEmpty(placementKey)) {
            String configuredAdUnitId = ConfigManager.getInstance().getString(placementKey);
            if (!TextUtils.isEmpty(configuredAdUnitId) && configuredAdUnitId.startsWith("ca-app-pub")) {
                // For example, a config value of ca-app-pub-X makes it the only unit tried; a
                // blank value or one without that prefix keeps the full list.
                adUnitIds = List.of(configuredAdUnitId);
            }
        }
        loadNext(0, adUnitIds, adLoadCallback);
    }

    public final void loadNext(int i, List<String> list, AdLoadCallback adLoadCallback) {
        // An empty list, or the index after a last failed unit, ends the chain with a single null
        // result.
        if (i >= list.size()) {
            adLoadCallback.onLoaded(null);
            return;
        }

        String adUnitIdForAdMob = list.get(i);
        logEvent("ad_start_load", adUnitIdForAdMob);

        var taskRunnable = new TaskRunnable(this, i, list, adLoadCallback,0);
        // The TaskRunnable keeps the current index, so each retry advances by one. For example, a
        // failure on unit 0 of A and B moves on to B.
        var dispatchHolder = new DispatchHolder(taskRunnable, 15);
        var dispatchHolder2 = new DispatchHolder(adLoadCallback, 15);

        var adRequest = new AdRequest.Builder().build();
        var loadListener = new AdLoadSuccessListener(this, adUnitIdForAdMob, dispatchHolder2,0);
        var failureListener = new CancelWorkRunnable(this,10, adUnitIdForAdMob, dispatchHolder);

        InterstitialLoadListener loadListener2 = new InterstitialLoadListener();
        loadListener2.loadedListener = loadListener;
        loadListener2.failedListener = failureListener;
        InterstitialAd.load(this.context, adUnitIdForAdMob, adRequest, loadListener2);
    }

    public final void logEvent(String eventName, String adUnitId) {
        AnalyticsEventBuilder builder = com.facebook.appevents.i_2.q();
        builder.setScreen(this.screenName);
        builder.setEvent(eventName);
        builder.setAdUnitId(adUnitId);
        builder.setAdFormat("interstitial");
        builder.log(context);
    }
}
