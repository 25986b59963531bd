/*
 * Manages ads shown when the app comes back to the foreground. The activity callbacks track the
 * current activity, and on resume they preload an app-open ad. onMoveToForeground runs the gating
 * checks, then shows a ready ad directly or, in splash-resume mode, shows a splash dialog and
 * loads an ad. In that mode the ad is shown when the load ends or a timeout fires, whichever comes
 * first. showAd checks readiness and the interval, wires the full-screen callbacks and sets shown;
 * DialogDismissTask clears shown and resumeAd after dismissal.
 */
package app.ads3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;
import com.google.android.gms.ads.ResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hk.draberex.ads.billing.BillingStatePredicate;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.inter.AdShowFailureCallback;
import ads.loader.DismissConsumer;
import ads.loader.FullScreenCallbacks;
import ads.loader.LoadingAdsDialog;
import app.ads.tracking.ActionRunnable;
import app.adapters.DispatchHolder;
import app.work.CancelWorkRunnable;
import app.analytics.AnalyticsEventBuilder;
import app.manager.AdManager;
import app.manager.ConfigManager;
import tracking.AdEventTracker;
import views.ViewFinder;
import ads.controller.ResumeAdsController;

public final class ResumeAdsManager implements ResumeAdsController {
    /**
     * Layout of the splash dialog used in splash-resume mode; setSplashLayout switches it.
     */
    public int layoutId = R.layout.dialog_max_loading_ads;
    public Context context;

    /**
     * True from showAd until DialogDismissTask type 0 clears it; blocks overlapping shows.
     */
    public boolean shown;

    /**
     * Current foreground activity; it is null after pause or stop, and onMoveToForeground does
     * nothing while it is null.
     */
    public Activity activity;

    /**
     * One-shot flag that the next onMoveToForeground consumes and clears.
     */
    public boolean skipNextResume;

    public boolean loading;

    /**
     * Load time of resumeAd; hasLoadedAd treats an ad older than four hours as missing.
     */
    public long resumeAdLoadedTime;
    public long lastShown;

    public final HashSet<String> ignoredActivities = new HashSet<String>();

    public AdWrapper resumeAd = null;

    public AppOpenLoader openAdLoader = null;

    public InterstitialLoader interAdLoader = null;

    @Override
    public void skipNextResume() {
        this.skipNextResume = true;
    }

    /**
     * Math.abs counts a backward clock jump as elapsed time. Example: with the default 30000 ms
     * and a show 45000 ms ago, 45000 >= 30000, so this returns true.
     */
    public boolean isResumeIntervalPassed() {
        long now = System.currentTimeMillis();
        long openAdsInterval = ConfigManager.getInstance().getLong("time_interval_app_resume", 30000L);
        return Math.abs(now - this.lastShown) >= openAdsInterval;
    }

    @Override
    public boolean isShowing() {
        return this.shown;
    }

    public boolean hasLoadedAd(boolean canUseInter) {
        // 14400000 ms is four hours; an older ad counts as not loaded even though resumeAd is
        // still set.
        boolean loaded = this.resumeAd != null && System.currentTimeMillis() - this.resumeAdLoadedTime < 14400000L;
        // An interstitial counts only when the caller allows interstitials; an app-open ad counts
        // either way.
        if (loaded)
            if (this.resumeAd.getAdType().equals("interstitial"))
                loaded = canUseInter; // overrides if cannot show
        return loaded;
    }

    public void loadAd(boolean canUseInter, ResumeShowCallback _onDone) {
        ViewFinder.debug("ResumeAdsManagerImpl", "loadAd: start");
        // Each path that starts no load hands _onDone, if not null, to DismissConsumer(2) at once.
        if (hasLoadedAd(canUseInter)) {
            ViewFinder.debug("ResumeAdsManagerImpl", "loadAd: already loaded");
            Optional.ofNullable(_onDone).ifPresent(new DismissConsumer(2));
        } else if (this.loading) {
            ViewFinder.debug("ResumeAdsManagerImpl", "loadAd: already loading");
            Optional.ofNullable(_onDone).ifPresent(new DismissConsumer(2));
        } else {
            // Set before loading so an overlapping call returns early. The interstitial loader is
            // used only when allowed, otherwise the app-open loader.
            this.loading = true;
            FullScreenAdLoader adLoader;
            if (canUseInter) {
                adLoader = this.interAdLoader;
            } else {
                adLoader = this.openAdLoader;
            }
            // Both loaders stay null until init runs.
            if (adLoader != null) {
                final DispatchHolder holder = new DispatchHolder(_onDone, 15);
                // The holder carries _onDone into the load callback of type 3.
                adLoader.load(new ads.inter.AdLoadCallback(3, this, holder));
            } else {
                Optional.ofNullable(_onDone).ifPresent(new DismissConsumer(2));
            }

        }
    }

    /**
     * Parameter order is adFormat then adUnit, the reverse of OpenOrInterAdsManager.logAdEvent.
     */
    public void logAdEvent(String eventType, String adFormat, String adUnit, double value, String currencyCode) {
        AnalyticsEventBuilder evt = com.facebook.appevents.i_2.q();
        evt.setSource("resume");
        evt.setEventName(eventType);
        evt.setAdType(adFormat);
        evt.setCurrency(currencyCode);
        evt.setValueMicros(value);
        evt.setAdUnitId(adUnit);
        evt.send(this.context);
    }

    public void showAd(Activity activity, boolean canUseInter, Dialog loading) {
        Context context = activity.getApplicationContext();
        // Each rejection below dismisses the dialog passed in, if any, so a splash dialog is not
        // left on screen.
        if (this.shown) {
            Log.d("ResumeAdsManagerImpl", "The app open ad is already showing.");
            Optional.ofNullable(loading).ifPresent(new DismissConsumer(0));
            return;
        }
        if (!hasLoadedAd(canUseInter)) {
            Log.d("ResumeAdsManagerImpl", "The app open ad is not ready yet.");
            ConfigManager.getInstance().getBoolean("disable_ads_resume");
            Optional.ofNullable(loading).ifPresent(new DismissConsumer(0));
            return;
        }
        if (!isResumeIntervalPassed()) {
            Log.d("ResumeAdsManagerImpl", "The app open ad smaller time open interval.");
            Optional.ofNullable(loading).ifPresent(new DismissConsumer(0));
            return;
        }
        if (!canUseInter && this.resumeAd.getAdType().equals("interstitial")) {
            Log.d("ResumeAdsManagerImpl", "showAdIfAvailable: cannot show inter");
            ConfigManager.getInstance().getBoolean("disable_ads_resume");
            Optional.ofNullable(loading).ifPresent(new DismissConsumer(0));
            return;
        }
        // With no dialog passed in, one is created here and put in the holder, so the callbacks
        // close whichever dialog is on screen. If creating it fails, the holder stays empty.
        DispatchHolder loadinghl = new DispatchHolder(loading, 15);
        if (loading == null) {
            Log.d("ResumeAdsManagerImpl", "Will show ad.");
            try {
                Dialog loadingImpl = new LoadingAdsDialog(activity);
                loadingImpl.setCancelable(false);
                loadingImpl.show();
                com.facebook.appevents.o_2.T(activity, loadingImpl);
                loading = loadingImpl;
            } catch (Exception e) {
                Log.e("ResumeAdsManagerImpl", "showAdIfAvailable: ", e);
            }
            loadinghl.target = loading;
        }
        final DispatchHolder act = new DispatchHolder(activity, 15);
        String adUnit = this.resumeAd.getAdUnitId();
        String adType = this.resumeAd.getAdType();
        AdWrapper _ad = this.resumeAd;
        // Dismissal runs DialogDismissTask type 0, which resets shown and resumeAd and releases
        // the dialog.
        DialogDismissTask _onDismissed = new DialogDismissTask(this, loadinghl, 0);
        AdShowFailureCallback _onFailedToShow = new AdShowFailureCallback(this, adType, adUnit, loadinghl, 1);
        ActionRunnable _onImpression = new ActionRunnable(this, loadinghl, adType, adUnit, 7);
        CancelWorkRunnable _onShow = new CancelWorkRunnable(this, 12, adType, adUnit);
        _ad.setFullScreenCallback(new FullScreenCallbacks(_onDismissed, _onFailedToShow, _onImpression, _onShow));

        // Set before the ad appears, so a foreground event during the 200 ms delay is rejected by
        // the shown check.
        shown = true;
        lastShown = System.currentTimeMillis();
        try {
            String adInfo = com.facebook.appevents.i_2.j(resumeAd);

            ResponseInfo responseInfo = resumeAd.getResponseInfo();
            resumeAd.setPaidEventListener(new PaidEventListener(this, context, adUnit, adInfo, responseInfo, adType));
        } catch (Exception e) {
            // paid event tracking is best effort
        }
        // The actual show is DialogDismissTask type 1, posted 200 ms later on the calling thread's
        // looper with the activity holder.
        new Handler().postDelayed(new DialogDismissTask(this, act, 1), 200L);
    }


    @Override
    public void onActivityResumed(Activity activity) {

        // Ignored activities are neither stored nor used to start a preload.
        if (ignoredActivities.contains(activity.getClass().getName())) {
            return;
        }
        // No preload when resume ads are disabled or in splash-resume mode, which loads on demand
        // in onMoveToForeground.
        if (ConfigManager.getInstance().getBoolean("disable_ads_resume")) {
            return;
        }
        if (ConfigManager.getInstance().getBoolean("use_splash_resume")) {
            return;
        }

        this.activity = activity;
        // Preloads an app-open ad only (no interstitial) with no callback to notify.
        loadAd(false, null);
    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (this.ignoredActivities.contains(activity.getClass().getName())) {
            return;
        }
        // Stores the activity without preloading; the preload happens on resume.
        this.activity = activity;
    }

    @Override
    public void onActivityPaused() {
        this.activity = null;
    }

    @Override
    public void setSplashLayout() {
        this.layoutId = R.layout.activity_splash;
    }

    @Override
    public void onActivityStopped() {
        this.activity = null;
    }

    /**
     * split_load sets action_type to "splash" or "normal"; an exception while logging is only
     * warned about.
     */
    public void trackSplashResume(String paramString, boolean split_load) {
        ConfigManager configManager = ConfigManager.getInstance();
        boolean disableTracking = !configManager.getBoolean("track_splash_resume");
        if (disableTracking) {
            return;
        }
        try {
            Bundle localBundle = new Bundle();
            String actionType = split_load ? "splash" : "normal";
            localBundle.putString("action_type", actionType);
            localBundle.putString("action_name", paramString);
            FirebaseAnalytics.getInstance(this.context).logEvent("track_splash_resume", localBundle);
            boolean debug = ViewFinder.isDebugEnabled();
            if (debug) {
                Log.d("ResumeAdsManagerImpl", "trackSplashResume: " + localBundle);
            }
        } catch (Exception ex) {
            Log.w("ResumeAdsManagerImpl", "trackSplashResumeDialog: ", ex);
        }
    }

    @Override
    public void onMoveToForeground() {
        Log.d("ResumeAdsManagerImpl", "onMoveToForeground: ");
        // The first foreground event after skipNextResume() shows nothing and resets the flag.
        if (this.skipNextResume) {
            this.skipNextResume = false;
            return;
        }
        boolean actInvalid = activity == null;
        if (actInvalid) {
            return;
        }

        AdManager adManager = AdManager.getInstance();
        // Ads are allowed when the policy forces them, or otherwise only when no entry in
        // loadedAds matches BillingStatePredicate(1).
        boolean allowed = adManager.adsPolicy.isForceShowAds();
        if (!allowed) {
            allowed = !adManager.loadedAds.values().stream().anyMatch(new BillingStatePredicate(1));
        }
        if (!allowed) {
            return;
        }

        if (skipNextResume) {
            return;
        }
        // The process must be at least STARTED; otherwise nothing is shown.
        final Lifecycle.State state = ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
        boolean started = state.isAtLeast(Lifecycle.State.STARTED);
        if (!started) {
            return;
        }

        // Do not show ad if the activity is in ignored list
        if (ignoredActivities.contains(activity.getClass().getName())) {
            return;
        }

        // The record check runs if either flag is on; shouldTrack with weight 1.0F for "resume"
        // then decides whether to go on.
        boolean enableCheckRecord = ConfigManager.getInstance().getBoolean("resume_ads_check_record_to_show");
        if (!enableCheckRecord && ConfigManager.getInstance().getBoolean("auto_ads_force_enable")) {
            enableCheckRecord = true;
        }
        if (enableCheckRecord) {
            LinkedList records = AdEventTracker.records;
            boolean canShow = AdEventTracker.shouldTrack(1.0F, "resume", "resume");
            if (!canShow) {
                return;
            }
        }
        boolean useSplashResume = ConfigManager.getInstance().getBoolean("use_splash_resume");
        if (useSplashResume) {
            Activity _activity = activity;
            Dialog loading = null;
            Log.d("ResumeAdsManagerImpl", "loadAndShowResumeAds: ");
            trackSplashResume("start_load", true);
            // The shown and interval checks come before the dialog is created, so a rejected
            // resume puts nothing on screen.
            if (shown) {
                Log.d("ResumeAdsManagerImpl", "The app open ad is already showing.");
                return;
            }
            if (!isResumeIntervalPassed()) {
                Log.d("ResumeAdsManagerImpl", "The app open ad smaller time open interval.");
                return;
            }
            try {
                Dialog loading_ = new ResumeSplashDialog(_activity, layoutId);
                loading_.setCancelable(false);
                loading_.show();
                com.facebook.appevents.o_2.T(_activity, loading_);
                loading = loading_;
            } catch (Exception e) {
                Log.e("ResumeAdsManagerImpl", "showAdIfAvailable: ", e);
            }
            // With a ready ad (interstitials allowed), the splash dialog becomes showAd's loading
            // dialog and the ad is shown right away.
            if (hasLoadedAd(true)) {
                trackSplashResume("start_show_available", true);
                showAd(_activity, true, loading);
                return;
            }
            DispatchHolder act = new DispatchHolder(_activity, 15);
            DispatchHolder loadingHl = new DispatchHolder(loading, 15);
            Handler handler = new Handler();
            // The flag is shared by the timeout task and ResumeShowCallback; the callback shows
            // only while it is false. Example: with the default 10000 ms, a load taking 12000 ms
            // finds the timeout already run.
            AtomicBoolean shownInternal = new AtomicBoolean(false);
            long splashResumeTimeoutDelay = ConfigManager.getInstance().getLong("splash_resume_delay_time_interval", 10000L);
            ActionRunnable showLoaded = new ActionRunnable(this, shownInternal, act, loadingHl, 8);
            handler.postDelayed(showLoaded, splashResumeTimeoutDelay);
            // use_splash_resume is already true on this branch, so inter_splash_resume_enable
            // alone decides whether interstitials may be loaded.
            boolean _canShowInter = ConfigManager.getInstance().getBoolean("use_splash_resume") && ConfigManager.getInstance().getBoolean("inter_splash_resume_enable");
            ResumeShowCallback _onladed = new ResumeShowCallback(this, shownInternal, handler, act, loadingHl);
            loadAd(_canShowInter, _onladed);
        } else {
            // Outside splash-resume mode, only an already loaded app-open ad is shown, and showAd
            // creates its own loading dialog.
            trackSplashResume("start_show", false);
            showAd(this.activity, false, null);
        }

    }


    /** Set-up at start (BaseApplication): app-open and interstitial units with their remote config keys. */
    public void init(Context context, String openConfigKey, String interConfigKey,
                     java.util.List<String> openAdUnitIds, java.util.List<String> interAdUnitIds) {
        this.context = context;
        this.openAdLoader = new AppOpenLoader(context, openConfigKey, openAdUnitIds);
        this.interAdLoader = new InterstitialLoader(context, interConfigKey, interAdUnitIds);
    }

    /** Activities (by class name) on which no resume ad is shown: splash, start page, language. */
    public void setIgnoredActivities(java.util.Set<String> classNames) {
        // Replaces the whole set rather than adding to it.
        ignoredActivities.clear();
        ignoredActivities.addAll(classNames);
    }
}
