/*
 * AdEventListener run when a forced interstitial finishes. If the interstitial was shown and
 * InterAdLoadManager reports a native full ad ready, it shows that ad through the app's
 * AdShowManager and finishes through a ResultCallback. Otherwise it calls the finish callback
 * directly. After that it reloads the interstitial whenever preloading is on.
 */
package ads.inter;

import android.app.Activity;
import android.util.Log;

import ads2.AdEventListener;
import ads2.ConsentDismissCallback;
import app.manager.AdManager;
import app.manager.ConfigManager;
import tracking.AdEventTracker;
import views.ViewFinder;

public final class ForceShowCallback implements AdEventListener {
    public final InterAdLoadManager manager;
    public final Activity activity;
    public final ConsentDismissCallback onFinish;

    public ForceShowCallback(InterAdLoadManager manager, Activity activity, ConsentDismissCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.onFinish = callback;
    }

    @Override
    public final void onResult(boolean showSuccess) {
        InterAdLoadManager manager = this.manager;
        manager.getClass();
        ViewFinder.log("InterLoadManagerImpl", "forceShowInter: shown done " + showSuccess);
        boolean nativeFullReady = manager.isNativeFullReady();
        ConsentDismissCallback callback = this.onFinish;
        boolean preloadEnabled = manager.preloadEnabled;
        // Both conditions must hold. A failed interstitial or a native ad that is not ready skips
        // straight to onDismiss.
        if (nativeFullReady && showSuccess) {
            ViewFinder.log("InterLoadManagerImpl", "forceShowInter: handle native full after ");
            boolean checkRecord = ConfigManager
                    .getInstance()
                    .getBoolean("native_full_after_inter_ads_check_record_to_show");
            Activity activity = this.activity;
            // With record checking on, AdEventTracker.passesRatio decides from the configured
            // ratio (default 1.0) and the manager's screen name whether the native ad is shown.
            // When it fails, the flow just finishes.
            if (checkRecord) {
                Log.d("InterLoadManagerImpl", "forceShowInter: check show native full");
                float ratio = ConfigManager
                        .getInstance()
                        .getFloat("ads_check_native_full_ratio", 1.0f);
                if (AdEventTracker.passesRatio(ratio, "native_full", manager.screenName)) {
                    AdManager.getInstance()
                            .getAdShowManager()
                            .showAd(activity,
                            new ResultCallback(callback, 0),
                                    preloadEnabled);
                } else {
                    callback.onDismiss();
                }
            } else {
                AdManager.getInstance()
                        .getAdShowManager()
                        .showAd(activity,
                                new ResultCallback(callback, 1),
                                preloadEnabled);
            }
        } else {
            callback.onDismiss();
        }
        ViewFinder.log("InterLoadManagerImpl",
                "forceShowInter: reload " + preloadEnabled + ", force=false");
        // The reload starts right after the native show is requested, not after it completes. It
        // runs in every branch when preloadEnabled is set.
        if (preloadEnabled) {
            manager.forceLoadInter(null);
        }
    }
}
