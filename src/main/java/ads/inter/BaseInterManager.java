/*
 * Base state and show flow for interstitial ads. init wraps a single ad unit id and builds the
 * InterstitialLoader. Subclasses and the callback classes in this package write ad, loading,
 * showing and the timestamps directly. showAd gates a request on the show interval, on an ongoing
 * show and on the process being at least STARTED. It then shows a non-cancelable loading dialog
 * and posts an InterAdTask that shows the ad 800 ms later. That task and the callbacks it installs
 * clear showing, release the dialog and report the outcome to the listener.
 */
package ads.inter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ads.loader.LoadingAdsDialog;
import ads2.AdEventListener;
import app.ads3.AdWrapper;
import app.ads3.InterstitialLoader;
import app.adapters.DispatchHolder;
import app.analytics.AnalyticsEventBuilder;
import app.manager.ConfigManager;
import views.ViewFinder;
import com.facebook.appevents.i_2;
import com.facebook.appevents.o_2;

public abstract class BaseInterManager {
    /**
     * Set by load callbacks and cleared when an ad is shown, dismissed or fails to show.
     */
    public AdWrapper ad;
    public InterstitialLoader loader;
    /**
     * True from the moment showAd posts its delayed task until the dismiss or failure callback
     * resets it.
     */
    public boolean showing;
    public boolean loading;
    public Context context;
    public List adUnitIds;
    public long lastLoadedTime;
    public long lastShownTime;
    public String screenName = "";

    /**
     * The argument is ignored and the screen name is always set to "splash".
     */
    public void setSplashScreen(String screenName) {
        this.screenName = "splash";
    }

    public final boolean isShowing() {
        return showing;
    }

    public final boolean canLoadInter() {
        if (loading) {
            return false;
        }
        long interval = ConfigManager.getInstance().getLong("time_interval_app_inter_load", 3000L);
        // Math.abs makes a clock set backwards count as elapsed time too. Example: loaded at 10000
        // and now 12000 gives 2000, below the default 3000, so a load is refused.
        return Math.abs(System.currentTimeMillis() - lastLoadedTime) >= interval;
    }

    public final boolean canShowInter() {
        long interval = ConfigManager.getInstance().getLong("time_interval_app_inter", 15000L);
        // lastShownTime starts at 0, so the first check after startup passes.
        return Math.abs(System.currentTimeMillis() - lastShownTime) >= interval;
    }

    /**
     * Must run before logAdEvent, which sends with the context stored here. The screenName
     * argument goes only to the loader and does not change the screenName field.
     */
    public void init(Context context, String adUnitId, String screenName) {
        this.context = context;
        String[] adUnits = new String[]{adUnitId};
        int count = 1;
        ArrayList list = new ArrayList(count);

        int index = 0;
        while (index < count) {
            // A null ad unit id throws NullPointerException here, before any state besides the
            // context is changed.
            Objects.requireNonNull(adUnits[index]);
            list.add(adUnits[index]);
            index++;
        }
        // The list is read-only, so the loader and the manager share one fixed list of ids.
        this.adUnitIds = Collections.unmodifiableList(list);
        this.loader = new InterstitialLoader(this.context, screenName, adUnitIds);
    }

    public final void logAdEvent(String action, String adUnitId, double revenue, String currency) {
        AnalyticsEventBuilder builder = i_2.q();
        builder.setScreen(screenName);
        builder.setEvent(action);
        builder.setFormat("interstitial");
        builder.setUnitId(adUnitId);
        // The value is forwarded as-is. Callers pass 0.0 for non-revenue events and the AdValue's
        // micros for paid events.
        builder.setValueMicros(revenue);
        builder.setCurrency(currency);
        builder.send(context);
    }

    public final void showAd(Activity activity, AdEventListener listener, boolean preloadEnabled) {
        boolean canShow = this.canShowInter();
        // Being at least STARTED means the process has a started activity, so a show is not
        // attempted from the background.
        boolean inFg = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;
        StringBuilder logMsg = new StringBuilder("showAd: showing=")
                .append(showing).append(", loading=")
                .append(loading).append(", available=")
                .append(ad != null).append(", resumed=")
                .append(inFg).append(", canShow=")
                .append(canShow);
        ViewFinder.log("BaseInterManager", logMsg.toString());
        // A refusal reports false at once and touches no state.
        if (!canShow || showing || !inFg) {
            listener.onResult(false);
            return;
        }
        // An ad still loading is accepted: the delayed task reads manager.ad when it runs, so a
        // load that finishes within 800 ms can still be shown.
        if (loading || ad != null) {
            Dialog dialog;
            try {
                LoadingAdsDialog loadingDialog = new LoadingAdsDialog(activity);
                dialog = loadingDialog;
                loadingDialog.setCancelable(false);

                // If the dialog cannot be shown, the request fails and showing stays false. If
                // building the dialog fails, the outer catch goes on with a null dialog.
                try {
                    dialog.show();
                    o_2.T(activity, dialog);
                } catch (Exception e) {
                    listener.onResult(false);
                    return;
                }
            } catch (Exception e) {
                Log.e("BaseInterManager", "showAd: ", e);
                dialog = null;
            }

            showing = true;
            // Holders let the delayed task and the callbacks release the dialog and activity by
            // nulling the holder's target.
            DispatchHolder dialogHolder = new DispatchHolder(dialog, 15);
            DispatchHolder activityHolder = new DispatchHolder(activity, 15);
            if (ViewFinder.isDebug()) {
                Log.d("BaseInterManager", "start post delay to show");
            }
            // The no-argument Handler binds to the calling thread's Looper, so showAd must be
            // called on a thread that has one, such as the main thread.
            Handler mainHandler = new Handler();
            mainHandler.postDelayed(new InterAdTask(this, dialogHolder, preloadEnabled, listener, activityHolder), 800L);
        } else {
            listener.onResult(false);
        }
    }
}
