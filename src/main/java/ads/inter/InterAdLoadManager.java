/*
 * Decides, for each interstitial request, whether to skip it, load or show a regular interstitial,
 * or hand the slot to the full-screen native ad manager got from AdManager, using remote config
 * flags, a skip counter and sets of screen names. init runs the base setup and then startLoading,
 * which starts ConfigUpdateTask on a background thread once per instance. setSplashScreen stores
 * the current screen name that the readiness checks and the loader read afterwards.
 * resetDisableCounter arms disableShowCount, showInter spends it one call at a time, and
 * forceLoadInter loads nothing while it is above zero.
 */
package ads.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashSet;

import views.ViewFinder;

/**
 * context, screenName, loader, ad, loading, showing and lastLoadedTime are not declared here; they
 * come from BaseInterManager or above it.
 */
public final class InterAdLoadManager extends BaseInterManager implements ads.api.InterstitialLoadManager {

    /**
     * Set only by the constructors: the no-argument form turns preload and native full on and the
     * counter off, the int form the reverse. preloadEnabled goes to the native full show,
     * counterEnabled forces a load after dismissal, and nativeFullEnabled gates the
     * disable_inter_in_app and replace-all checks and isReplaceWithNativeFull.
     */
    public final boolean preloadEnabled, counterEnabled, nativeFullEnabled;

    public boolean initStarted = false;
    /**
     * Number of coming showInter calls answered through onFailed without a show; 0 or -1 lets
     * shows through. With 2, the first call drops it to 1 and the second to 0, which then calls
     * forceLoadInter(null).
     */
    public int disableShowCount = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final HashSet shownKeys = new HashSet();
    public final HashSet replaceKeys = new HashSet();
    /**
     * Each element is tested with a ScreenFilter on this manager; any match makes native full
     * ready on the current screen.
     */
    public final ArrayList rules = new ArrayList();

    public InterAdLoadManager() {
        preloadEnabled = true;
        counterEnabled = false;
        nativeFullEnabled = true;
    }

    public InterAdLoadManager(int mode) {
        preloadEnabled = false;
        counterEnabled = true;
        nativeFullEnabled = false;
    }

    @Override
    public final void startLoading() {
        // Later calls return here, so repeated init calls start the config task only once.
        if (initStarted) return;
        initStarted = true;
        new Thread(new ConfigUpdateTask(this, 0)).start();
    }

    /**
     * Logs only while the config flag of the same name is on; showInter passes invalid_time or
     * start_show. Any exception from the analytics call is logged and swallowed so the show path
     * goes on.
     */
    public final void logReplaceEvent(String action) {
        if (!app.manager.ConfigManager.getInstance().getBoolean("track_native_full_replace_inter")) return;
        try {
            Bundle params = new Bundle();
            params.putString("action_name", action);
            FirebaseAnalytics.getInstance(context).logEvent("track_native_full_replace_inter", params);
        } catch (Exception e) {
            Log.w("InterLoadManagerImpl", "logReplaceNativeFull: ", e);
        }
    }

    /**
     * False for a null or empty screenName; true when shownKeys holds it; otherwise true only if
     * some rule passes ScreenFilter. Empty rules stop the check before a stream is made.
     */
    public final boolean isNativeFullReady() {
        if (ViewFinder.isDebug()) {
            Log.d("InterLoadManagerImpl", "showNativeFullAfter: " + screenName + " " + shownKeys);
        }
        return !TextUtils.isEmpty(screenName) &&
                (shownKeys.contains(screenName) ||
                        (!rules.isEmpty() && rules.stream().anyMatch(new ScreenFilter(this, 0))));
    }

    @Override
    public final boolean canShowNativeFull() {
        return isNativeFullReady();
    }

    @Override
    public final void init(Context context, String screenPlacements, String preloadEnableFlags) {
        super.init(context, screenPlacements, preloadEnableFlags);
        startLoading();
    }

    @Override
    public final void resetDisableCounter() {
        boolean autoEnable = app.manager.ConfigManager.getInstance().getBoolean("auto_ads_force_enable");
        ViewFinder.d("InterLoadManagerImpl", "disableInterShowOneTime: " + autoEnable);
        // auto_ads_force_enable gives -1, which is not above 0, so no show is skipped; otherwise
        // the config count (2 when absent, narrowed to int) is used.
        disableShowCount = autoEnable ? -1 : (int) app.manager.ConfigManager.getInstance().getLong("counter_disable_inter_show", 2L);
    }

    @Override
    public final void forceLoadInter(ads2.LoadTogetherListener onSuccess) {
        ViewFinder.d("InterLoadManagerImpl", "loadInter: " + disableShowCount);
        if (disableShowCount > 0) {
            if (onSuccess != null) onSuccess.onLoaded();
        } else if (app.manager.ConfigManager.getInstance().getBoolean("hide_ad_inter_config")) {
            ViewFinder.d("InterLoadManagerImpl", "forceLoadInter: skip by hide ads config");
            if (onSuccess != null) onSuccess.onLoaded();
        } else if (nativeFullEnabled && app.manager.ConfigManager.getInstance().getBoolean("disable_inter_in_app")) {
            ViewFinder.d("InterLoadManagerImpl", "forceLoadInter: skip by hide inter in app config");
            if (onSuccess != null) onSuccess.onLoaded();
        } else if (nativeFullEnabled && app.manager.ConfigManager.getInstance().getBoolean("inter_replace_all_by_native_full")) {
            ViewFinder.d("InterLoadManagerImpl", "forceLoadInter: replaced by native full");
            app.manager.AdManager.getInstance().getNativeFullManager().load(onSuccess != null ? onSuccess : new CompletionCallback(0));
        } else if (context != null && canLoadInter() && ad == null) {
            Log.d("InterLoadManagerImpl", "loadInter: forced");
            lastLoadedTime = System.currentTimeMillis();
            loading = true;
            loader.screenName = screenName;
            loader.load(new AdLoadCallback(0, this, onSuccess));
        } else {
            ViewFinder.d("InterLoadManagerImpl", "forceLoadInter: skip by time interval");
            if (onSuccess != null) onSuccess.onLoaded();
        }
    }

    @Override
    public final void setSplashScreen(String screenName) {
        // Set before the checks below because both read it; the native full manager receives the
        // same name.
        this.screenName = screenName;
        app.manager.AdManager.getInstance().getNativeFullManager().setScreenName(screenName);
        if (isNativeFullReady() || isReplaceWithNativeFull()) {
            app.manager.AdManager.getInstance().getNativeFullManager().load(new CompletionCallback(0));
        }
    }

    public final boolean isReplaceWithNativeFull() {
        return nativeFullEnabled && !TextUtils.isEmpty(screenName) && (app.manager.ConfigManager.getInstance().getBoolean("inter_replace_all_by_native_full") || replaceKeys.contains(screenName));
    }


    @Override
    public final void showInter(Activity activity, ads2.ConsentDismissCallback onFailed) {
        ViewFinder.d("InterLoadManagerImpl", "showInter: disable one time " + disableShowCount);
        if (disableShowCount > 0) {
            onFailed.onLoaded();
            if (--disableShowCount == 0) {
                forceLoadInter(null);
            }
        } else {
            ViewFinder.d("InterLoadManagerImpl", "forceShowInter: ");
            boolean requestLoadAfterDismiss = counterEnabled || app.manager.ConfigManager.getInstance().getBoolean("enable_counter_disable_inter_from_inter_load");
            if (isReplaceWithNativeFull()) {
                long lastTimeShownNativeFull = app.manager.AdManager.getInstance().getNativeFullManager().getLastShowTime();
                long timeIntervalAppInter = app.manager.ConfigManager.getInstance().getLong("time_interval_app_inter", 15_000L);
                // Absolute gap since the last native full show, against a default of 15000 ms.
                // Example: a show 10000 ms ago gives 10000 < 15000, so this show is refused and
                // invalid_time logged.
                long diff = Math.abs(System.currentTimeMillis() - lastTimeShownNativeFull);
                // Besides the gap, canShowInter() must allow it and no ad may be showing.
                if (!canShowInter() || showing || diff < timeIntervalAppInter) {
                    logReplaceEvent("invalid_time");
                    onFailed.onLoaded();
                } else {
                    logReplaceEvent("start_show");
                    app.manager.AdManager.getInstance().getNativeFullManager().show(activity, new ShowCompleteCallback(this, requestLoadAfterDismiss, onFailed), preloadEnabled, true);
                }
            } else {
                showAd(activity, new ForceShowCallback(this, activity, onFailed), requestLoadAfterDismiss);
            }
        }
    }

    /** Whether this slot may be replaced by the full-screen native ad. */
    public final boolean isNativeFullEnabled() {
        return nativeFullEnabled;
    }
}
