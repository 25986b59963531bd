/*
 * Handles the result of an ad load for OpenOrInterAdsManager, with the type code choosing the
 * step: 0 for the interstitial attempt, any other value for the app-open attempt. Each path stores
 * a non-null ad, clears the manager's loading flag and calls onDone once. The exception is a null
 * interstitial, which hands both steps to a new listener of type 1.
 */
package app.ads3;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads2.LoadTogetherListener;
import ads.reporting.AdLoadTimeReporter;
import app.manager.ConfigManager;

public final class OpenOrInterLoadListener implements AdLoadCallback {
    public final int type;
    public final OpenOrInterAdsManager manager;
    public final long loadStartMillis;
    public final LoadTogetherListener onDone;

    public OpenOrInterLoadListener(OpenOrInterAdsManager manager, long loadStartMillis, LoadTogetherListener onDone, int type) {
        this.type = type;
        this.manager = manager;
        this.loadStartMillis = loadStartMillis;
        this.onDone = onDone;
    }

    @Override
    public void onLoaded(AdWrapper ad) {
        switch (type) {
            case 0: {
                // interstitial result; falls back to the app open loader when nothing was loaded
                OpenOrInterAdsManager manager = this.manager;
                Log.d("OpenOrInterAdsManager", "load: loaded inter " + ad);
                LoadTogetherListener onDone = this.onDone;
                if (ad == null) {
                    AppOpenLoader openAdLoader = manager.openAdLoader;
                    openAdLoader.screenName = manager.source;
                    // The fallback keeps the original start time, so the reported load time covers
                    // both attempts.
                    openAdLoader.load(new OpenOrInterLoadListener(manager, this.loadStartMillis, onDone, 1));
                } else {
                    manager.ad = ad;
                    manager.loading = false;
                    onDone.onLoaded();
                }
                return;
            }
            default: {
                OpenOrInterAdsManager manager = this.manager;
                Log.d("OpenOrInterAdsManager", "load: loaded open " + ad);
                // A null app-open result leaves any earlier ad in place, but the caller is still
                // released.
                if (ad != null) {
                    manager.ad = ad;
                }
                if (ConfigManager.getInstance().getBoolean("check_load_time_ads")) {
                    long elapsedMillis = System.currentTimeMillis() - this.loadStartMillis;
                    Context context = manager.context;
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("ad_type", "app_open");
                        // Integer division reports whole seconds; for example, 4700 ms is logged
                        // as "4".
                        bundle.putString("ad_time", String.valueOf(elapsedMillis / 1000L));
                        FirebaseAnalytics.getInstance(context).logEvent("ad_load_time", bundle);
                        AdLoadTimeReporter.getInstance().onAdLoadTimeLogged();
                    } catch (Exception e) {
                        // load time tracking is best effort
                    }
                }
                // Cleared even when nothing loaded, so the next loadAds call can try again.
                manager.loading = false;
                this.onDone.onLoaded();
                return;
            }
        }
    }

}
