/*
 * Manages the splash app-open ad: loadAd fetches an ad through its AppOpenLoader, and showAd
 * displays it behind a loading dialog. init has to run first, because it sets the context and
 * loader that the other methods use. Several callbacks built here share its fields:
 * AdCallbackRunnable clears ad once the ad has shown, and AppOpenFailedToShowCallback clears both
 * ad and showing after a failure. lastShownTime is stamped at each show and throttles the next
 * load.
 */
package app.ads3;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.ResponseInfo;
import com.hk.draberex.ads.provider.splash.BaseSplashActivity;

import java.util.Optional;

import ads.loader.ConsentDismissConsumer;
import ads.loader.FullScreenCallbackAdapter;
import ads.loader.LoadingAdsDialog;
import ads2.ConsentDismissCallback;
import ads2.LoadTogetherListener;
import app.ads.tracking.ActionRunnable;
import app.adapters.DispatchHolder;
import app.analytics.AnalyticsEventBuilder;
import app.manager.ConfigManager;
import app.splash.SplashAdsManager;

public final class OpenAdsManager implements SplashAdsManager {
    public Context context;
    /**
     * Holds milliseconds since the epoch of the last show, and starts at 0, so the first load
     * passes the interval check.
     */
    public long lastShownTime;
    public AppOpenLoader loader;
    public String screenName;
    /**
     * showAd sets this before showing the ad, and AppOpenFailedToShowCallback resets it.
     */
    public boolean showing;
    public AdWrapper ad;

    public static void dismissDialog(LoadingAdsDialog dialog) {
        // A null or hidden dialog is skipped, and a dismiss exception is logged only, so the
        // caller's cleanup carries on.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Log.e("OpenAdsManagerImpl", "dismissAdDialog: e " + e);
        }
    }

    @Override
    public final void loadAd(ConsentDismissCallback dismissCallbackToLoadAd) {
        Log.d("OpenAdsManagerImpl", "load ads ");
        AdWrapper ad = this.ad;
        // A ready ad that is already held is reused: the listener is told at once and no request
        // is made. The callback must be a LoadTogetherListener, because it is cast to one.
        if (ad != null && ad.isReady()) {
            ((LoadTogetherListener) dismissCallbackToLoadAd).onLoaded();
            return;
        }
        // For example, with the default 30000 ms, a call 10 s after the last show skips loading
        // and notifies the listener, while a call 40 s after starts a load. Because abs is used, a
        // clock moved backwards also counts as elapsed time.
        long interval = ConfigManager.getInstance().getLong("time_interval_app_open", 30000L);
        if (Math.abs(System.currentTimeMillis() - this.lastShownTime) >= interval) {
            AppOpenLoader loader = this.loader;
            loader.screenName = this.screenName;
            loader.load(new ads.inter.AdLoadCallback(2, this, (LoadTogetherListener) dismissCallbackToLoadAd));
            return;
        }
        Log.d("OpenAdsManagerImpl", "The app open ad smaller time open interval.");
        ((LoadTogetherListener) dismissCallbackToLoadAd).onLoaded();
    }

    @Override
    public final void setLaunchSource(String source) {
        screenName = "splash";
    }

    /**
     * Logs one analytics event tagged with the current screen name and format openAd. Show and
     * click events pass 0.0 with an empty currency, and paid events pass the real micros and
     * currency.
     */
    public final void logAdEvent(String eventName,  String adUnitId, double valueMicros, String currencyCode) {
        AnalyticsEventBuilder builder = com.facebook.appevents.i_2.q();
        builder.setScreen(this.screenName);
        builder.setEvent(eventName);
        builder.setAdUnitId(adUnitId);
        builder.setCurrency(currencyCode);
        builder.setValueMicros(valueMicros);
        builder.setAdFormat("openAd");
        builder.log(context);
    }

    @Override
    public final boolean isShowing() {
        return showing;
    }

    @Override
    public final void showAd(BaseSplashActivity activity, ConsentDismissCallback callback) {
        final Context context;
        AdWrapper adWrapper;
        Log.d("OpenAdsManagerImpl", "showOpenAds: " + callback);
        context = activity.getApplicationContext();

        // A second call while an ad is on screen does not stack ads. The callback is released just
        // as it is when no ad is ready.
        if (this.showing) {
            Log.d("OpenAdsManagerImpl", "The app open ad is already showing.");
            Optional.ofNullable(callback).ifPresent(new ConsentDismissConsumer(2));
            return;
        }
        adWrapper = this.ad;
        if (adWrapper != null && adWrapper.isReady()) {
            Log.d("OpenAdsManagerImpl", "Will show ad. " + callback);
            // The loading dialog opens before the ad does, and a failure to open it is only
            // logged, so the show still goes ahead. The same dialog goes into a DispatchHolder
            // that the ActionRunnable and the failure observer share.
            LoadingAdsDialog dialog = new LoadingAdsDialog(activity);
            try {
                dialog.show();
                com.facebook.appevents.o_2.T(activity, dialog);
            } catch (Exception e) {
                Log.e("OpenAdsManagerImpl", "showAdDialog: e " + e);
            }
            DispatchHolder dispatchHolder = new DispatchHolder(dialog, 15);
            String adUnitId = this.ad.getAdUnitId();
            AdWrapper adWrapper2 = this.ad;
            ActionRunnable actionRunnable = new ActionRunnable(this, adWrapper, callback, dispatchHolder,5);
            AppOpenFailedToShowCallback failedToShowCallback = new AppOpenFailedToShowCallback(this, adWrapper, callback, adUnitId, dispatchHolder);
            AdCallbackRunnable adCallbackRunnable = new AdCallbackRunnable(this, adUnitId,0);
            AdCallbackRunnable adCallbackRunnable2 = new AdCallbackRunnable(this,adUnitId,1);
            // Callbacks are attached before show, so no show event goes unhandled. The adapter
            // gets an ActionRunnable built with 5, the failure observer, and AdCallbackRunnable
            // kinds 0 for show logging and 1 for click logging.
            adWrapper2.setFullScreenCallback(new FullScreenCallbackAdapter(actionRunnable, failedToShowCallback, adCallbackRunnable, adCallbackRunnable2));
            // Both fields are set before show, so a failure that clears showing still leaves
            // lastShownTime throttling the next load.
            this.showing = true;
            this.lastShownTime = System.currentTimeMillis();
            // Paid-event wiring is best effort: any exception here is swallowed so that the ad
            // still shows.
            try {
                String s = com.facebook.appevents.i_2.j(this.ad);
                ResponseInfo responseInfo = this.ad.getResponseInfo();
                String adType = this.ad.getAdType();
                this.ad.setPaidEventListener(new PaidEventListener(this, context, adUnitId, s, adType, responseInfo,0));
            } catch (Exception ignored) {
            }
            this.ad.show(activity);
        } else {
            Log.d("OpenAdsManagerImpl", "The app open ad is not ready yet.");
            Optional.ofNullable(callback).ifPresent(new ConsentDismissConsumer(2));
        }
    }

    /** Set-up at start (BaseApplication): the app-open units, replaced by remote config key configKey when set. */
    public final void init(Context context, String configKey, java.util.List<String> adUnitIds) {
        this.context = context;
        this.loader = new AppOpenLoader(context, configKey, adUnitIds);
    }
}
