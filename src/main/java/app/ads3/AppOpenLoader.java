/*
 * Loads an app-open ad by trying ad units one after another until one loads. load picks the list:
 * a remote-config value under placementKey replaces the constructor list when it is non-empty and
 * starts with ca-app-pub. loadNext requests unit i. The success path reaches the caller through
 * AdLoadSuccessListener, and the failure path is given to CancelWorkRunnable with a kind 1
 * TaskRunnable whose run calls loadNext with i plus one. Past the last unit, the callback receives
 * null.
 */
package app.ads3;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.List;

import ads.loader.AppOpenLoadListener;
import app.adapters.DispatchHolder;
import app.analytics.AnalyticsEventBuilder;
import app.manager.AdManager;
import app.manager.ConfigManager;
import app.work.CancelWorkRunnable;

public final class AppOpenLoader implements FullScreenAdLoader {
    public final List<String> adUnitIds;
    public final Context context;
    public final String placementKey;
    /**
     * This is the screen name put on each logged event, and OpenAdsManager sets it before calling
     * load.
     */
    public String screenName = "";

    public AppOpenLoader(Context context, String networkCode, List<String> list) {
        this.context = context;
        this.adUnitIds = list;
        this.placementKey = networkCode;
    }

    @Override
    public final void load(AdLoadCallback adLoadCallback) {
        AdManager.getInstance();

        List<String> adUnitIds = this.adUnitIds;
        String placementKey = this.placementKey;
        if (!TextUtils.isEmpty(placementKey)) {
            String configuredAdUnitId = ConfigManager.getInstance().getString(placementKey);
            if (!TextUtils.isEmpty(configuredAdUnitId) && configuredAdUnitId.startsWith("ca-app-pub")) {
                // For example, with a list of A and B and a config value of ca-app-pub-X, only
                // ca-app-pub-X is tried; an empty or other value keeps A then B.
                adUnitIds = List.of(configuredAdUnitId);
            }
        }
        loadNext(0, adUnitIds, adLoadCallback);
    }

    public final void loadNext(int i, List<String> list, AdLoadCallback adLoadCallback) {
        // This also covers an empty list, where the callback gets null at once and no request is
        // made.
        if (i >= list.size()) {
            adLoadCallback.onLoaded(null);
            return;
        }
        String adUnitId = list.get(i);
        logEvent("ad_start_load", adUnitId);
        TaskRunnable taskRunnable = new TaskRunnable(this, i, list, adLoadCallback,1);
        // The retry step and the caller's callback travel in separate holders, one to the failure
        // listener and one to the success listener.
        DispatchHolder dispatchHolder = new DispatchHolder(taskRunnable, 15);
        DispatchHolder dispatchHolder2 = new DispatchHolder(adLoadCallback, 15);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdLoadSuccessListener successListener = new AdLoadSuccessListener(this, adUnitId, dispatchHolder2,1);
        CancelWorkRunnable failureListener = new CancelWorkRunnable(this,11, adUnitId, dispatchHolder);
        AppOpenLoadListener appOpenLoadListener = new AppOpenLoadListener();
        appOpenLoadListener.loadedListener = successListener;
        appOpenLoadListener.failedListener = failureListener;
        AppOpenAd.load(this.context, adUnitId, adRequest, 1, appOpenLoadListener);
    }

    public final void logEvent(String eventName, String adUnitId) {
        AnalyticsEventBuilder builder = com.facebook.appevents.i_2.q();
        builder.setScreen(this.screenName);
        builder.setEvent(eventName);
        builder.setAdUnitId(adUnitId);
        builder.setAdFormat("openAd");
        builder.log(this.context);
    }
}
