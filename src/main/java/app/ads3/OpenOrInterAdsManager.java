/*
 * Loads and shows a single full-screen ad for the splash flow, either app-open or interstitial.
 * loadAds picks which loader to try first from remote config. The interstitial result goes to
 * OpenOrInterLoadListener, which falls back to the app-open loader when nothing loaded. showAds
 * then shows the stored ad behind a loading dialog and wires dismiss, failure, impression and show
 * callbacks. The loading, showing and lastShownMillis fields are shared between these calls and
 * block repeated loads and shows; init must run first so the loaders exist.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.ResponseInfo;
import com.hk.draberex.ads.provider.splash.BaseSplashActivity;

import java.util.Optional;

import ads.loader.DismissConsumer;
import ads.loader.FullScreenCallbacks;
import ads.loader.LoadingAdsDialog;
import ads2.ConsentDismissCallback;
import ads2.LoadTogetherListener;
import app.ads.tracking.ActionRunnable;
import app.adapters.DispatchHolder;
import app.dispatch.DispatchTask;
import app.analytics.AnalyticsEventBuilder;
import app.manager.ConfigManager;
import ads.controller.AppOpenAdsController;

public final class OpenOrInterAdsManager implements AppOpenAdsController {

    /**
     * Screen name given to the loaders and to analytics events; setPlacement always sets it to
     * "splash".
     */
    public String source;

    /**
     * True while a load is in flight; OpenOrInterLoadListener clears it when a result arrives.
     */
    public boolean loading;

    public boolean showing;

    /**
     * Last loaded ad; a ready one makes loadAds finish at once and is what showAds displays.
     */
    public AdWrapper ad;

    public Context context;

    public InterstitialLoader interAdLoader;

    public AppOpenLoader openAdLoader;


    /**
     * Time of the last show; loadAds refuses to load again within the configured interval.
     */
    public long lastShownMillis;


    /**
     * Dismisses only a dialog that is still showing; an exception from dismiss is logged, not
     * rethrown.
     */
    public static void dismissDialog(LoadingAdsDialog loadingAdsDialog) {
        if (loadingAdsDialog != null && loadingAdsDialog.isShowing()) {
            try {
                loadingAdsDialog.dismiss();
            } catch (Exception e) {
                Log.e("OpenOrInterAdsManager", "dismissAdDialog: e " + e);
            }
        }
    }

    @Override
    public void loadAds(ConsentDismissCallback _onDone) {
        Log.d("OpenOrInterAdsManager", "load ads ");
        // With a ready ad there is nothing to load, so the caller is released immediately and the
        // splash can continue.
        if (ad != null && ad.isReady()) {
            ((LoadTogetherListener) _onDone).onLoaded();
            return;

        }
        ConfigManager configManager = ConfigManager.getInstance();
        long openAdsInterval = configManager.getLong("time_interval_app_open", 30000L);
        long now = System.currentTimeMillis();
        // Math.abs makes a backward clock jump count as elapsed distance. Example: with the
        // default 30000 ms and a show 12000 ms ago, 12000 < 30000, so no load starts and onLoaded
        // fires at once.
        long interval = Math.abs(now - lastShownMillis);

        if (interval < openAdsInterval) {
            Log.d("OpenOrInterAdsManager", "The app open ad smaller time open interval.");
            ((LoadTogetherListener) _onDone).onLoaded();
            return;
        }
        // An ongoing load also releases this caller at once instead of queueing a second callback.
        if (loading) {
            ((LoadTogetherListener) _onDone).onLoaded();
            return;
        }
        // Set before the loader is called so any call made during the load returns early.
        this.loading = true;
        long startLoadMillis = System.currentTimeMillis();
        // App-open first when the flag is set; otherwise interstitial first, with the app-open
        // fallback and the load-time report done in OpenOrInterLoadListener.
        if (ConfigManager.getInstance().getBoolean("load_open_splash_first")) {
            AppOpenLoader openAdLoader = this.openAdLoader;
            openAdLoader.screenName = source;
            openAdLoader.load(new AdLoadResultCallback(this, (LoadTogetherListener) _onDone, 0));

        } else {
            InterstitialLoader interAdLoader = this.interAdLoader;
            interAdLoader.screenName = source;
            interAdLoader.load(new OpenOrInterLoadListener(this, startLoadMillis, (LoadTogetherListener) _onDone, 0));
        }

    }

    @Override
    public void setPlacement(String placement) {
        this.source = "splash";
    }


    @Override
    public boolean isShowing() {
        return this.showing;
    }

    /**
     * Parameter order is adUnit then adFormat here, the reverse of ResumeAdsManager.logAdEvent, so
     * callers must match this order.
     */
    public void logAdEvent(String eventType, String adUnit, String adFormat, double value, String currencyCode) {
        AnalyticsEventBuilder evt = com.facebook.appevents.i_2.q();
        evt.setSource(this.source);
        evt.setEventName(eventType);
        evt.setAdType(adFormat);
        evt.setValueMicros(value);
        evt.setCurrency(currencyCode);
        evt.setAdUnitId(adUnit);
        evt.send(this.context);
    }


    @Override
    public void showAds(BaseSplashActivity _activity, ConsentDismissCallback _onDone) {
        Log.d("OpenOrInterAdsManager", "showOpenAds: " + _onDone);
        // The activity is wrapped so a delayed show can still reach it, and its reference is
        // dropped after showing.
        final DispatchHolder act = new DispatchHolder(_activity, 15);
        // Shows only while the process is at least RESUMED. Every early exit hands _onDone, if not
        // null, to a DismissConsumer instead of showing.
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            Optional.ofNullable(_onDone).ifPresent(new DismissConsumer(2));
            return;
        }
        final Context context = ((Activity) act.target).getApplicationContext();
        if (this.showing) {
            Log.d("OpenOrInterAdsManager", "The app open ad is already showing.");
            Optional.ofNullable(_onDone).ifPresent(new DismissConsumer(2));
            return;
        }
        if (this.ad != null && this.ad.isReady()) {
            Log.d("OpenOrInterAdsManager", "Will show ad. " + _onDone);
            final Activity activity = (Activity) act.target;
            // If the loading dialog cannot be shown, the error is only logged and the ad is still
            // shown.
            LoadingAdsDialog loadingDialog = new LoadingAdsDialog(activity);
            try {
                loadingDialog.show();
                com.facebook.appevents.o_2.T(activity, loadingDialog);

            } catch (Exception e) {
                Log.e("OpenOrInterAdsManager", "showAdDialog: e " + e);
            }
            // The dialog holder goes to the dismiss and failure callbacks so they can close the
            // loading dialog later.
            final DispatchHolder loadingHolder = new DispatchHolder(loadingDialog, 15);
            final AdWrapper _ad = this.ad;
            final String adType = _ad.getAdType();
            final String adUnit = _ad.getAdUnitId();

            ActionRunnable _onDismissed = new ActionRunnable(this, _ad, _onDone, loadingHolder, 6);

            AdFailedToShowCallback _onFailedToShow = new AdFailedToShowCallback(this, _ad, _onDone, adType, adUnit, loadingHolder);

            ScreenAdRunnable _onImpression = new ScreenAdRunnable(this, adType, adUnit, 0);
            ScreenAdRunnable _onShow = new ScreenAdRunnable(this, adType, adUnit, 1);
            _ad.setFullScreenCallback(new FullScreenCallbacks(_onDismissed, _onFailedToShow, _onImpression, _onShow));
            // Both fields are set before the ad appears, so a second showAds call is rejected at
            // once and the next loadAds interval is counted from now.
            showing = true;
            lastShownMillis = System.currentTimeMillis();
            try {
                // The paid-event listener is attached only while the ad is still ready; any
                // exception is swallowed so tracking never prevents the show.
                String adInfo = com.facebook.appevents.i_2.j(ad);
                if (ad.isReady()) {
                    ResponseInfo responseInfo = ad.getResponseInfo();
                    ad.setPaidEventListener(new PaidEventListener(this, context, adUnit, adInfo, adType, responseInfo, 1));
                }
            } catch (Exception e) {
                // paid event tracking is best effort
            }
            // A positive priority is used as a delay in milliseconds. For example, 500 posts
            // DispatchTask type 10 to the main looper 500 ms later; otherwise the ad shows now and
            // the activity holder is cleared.
            if (ad.getPriority() > 0L) {
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(10, this, act), ad.getPriority());
            } else {
                ad.show((Activity) act.target);
                act.target = null;
            }
        } else {
            Log.d("OpenOrInterAdsManager", "The app open ad is not ready yet.");
            Optional.ofNullable(_onDone).ifPresent(new DismissConsumer(2));
        }

    }

    /** Set-up at start (BaseApplication): app-open and interstitial units with their remote config keys. */
    public void init(Context context, String openConfigKey, String interConfigKey,
                     java.util.List<String> openAdUnitIds, java.util.List<String> interAdUnitIds) {
        // Must run before loadAds, which reads both loaders without a null check.
        this.context = context;
        this.openAdLoader = new AppOpenLoader(context, openConfigKey, openAdUnitIds);
        this.interAdLoader = new InterstitialLoader(context, interConfigKey, interAdUnitIds);
    }
}
