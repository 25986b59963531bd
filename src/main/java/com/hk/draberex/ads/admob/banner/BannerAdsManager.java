/*
 * Builds adaptive AdMob banners into a host FrameLayout. initialize must come first to store the
 * application context, the default ad unit and the config key for the unit. loadBanner works out
 * the ad unit and placement, inflates a container with a shimmer placeholder, adds a new AdView
 * with a BannerAdListener and a paid-event handler, starts the request, and then replaces the
 * frame's old content. The main-thread handler and the refreshing flag are shared with every
 * BannerAdListener this manager creates.
 */
package com.hk.draberex.ads.admob.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.facebook.appevents.i_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import app.analytics.AnalyticsEventBuilder;

import api.BannerAds;

import app.manager.AdManager;
import app.manager.ConfigManager;

import consumer.CallbackInvoker;

import listener.BannerLoadCallback;

import revenue.PaidEventHandler;

public final class BannerAdsManager implements BannerAds {
    public Context appContext;
    public String defaultAdUnit;
    /**
     * Bound to the main looper, so posted refresh tasks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String placementKey;
    /**
     * Set by a BannerAdListener when it posts a refresh; while it is true, no listener of this
     * manager posts another.
     */
    public boolean refreshing = false;

    public static void destroyAdViews(LinearLayout linearLayout) {
        // Children are only read inside the loop, so the indexes stay valid until removeAllViews
        // runs afterward.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (linearLayout.getChildAt(i) instanceof AdView) {
                BaseAdView baseAdView = (AdView) linearLayout.getChildAt(i);
                // Listeners are replaced before destroy so a destroyed banner cannot call back
                // into its BannerAdListener or the paid handler.
                baseAdView.setAdListener(new NoOpAdListener());
                baseAdView.setOnPaidEventListener(null);
                baseAdView.destroy();
            }
        }
        linearLayout.removeAllViews();
    }

    public static AdRequest buildAdRequest(String str, boolean z) {
        AdRequest build;
        if (z) {
            AdRequest.Builder builder = new AdRequest.Builder();
            Bundle bundle = new Bundle();
            // The collapsible extra takes the edge string, for example "bottom" from
            // showCollapsibleBanner.
            bundle.putString("collapsible", str);
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            build = builder.build();
        } else {
            build = new AdRequest.Builder().build();
        }
        return build;
    }

    public static void logAdEvent(Context context, String str, String str2, String str3) {
        AnalyticsEventBuilder q = i_2.q();
        q.setPlacement(str2);
        q.setFormat("banner");
        q.setAdUnitId(str);
        q.setEventName(str3);
        // Lifecycle events carry a value of 0 and an empty currency.
        q.setValue(0.0d);
        q.setCurrency("");
        q.send(context);
    }

    @Override
    public final void clearAds(FrameLayout frameLayout) {
        try {
            int i;
            // Goes two levels deep: it handles the AdViews directly under the frame's first child
            // and one level below that, and deeper ones are removed but not destroyed.
            if (frameLayout.getChildAt(0) instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) frameLayout.getChildAt(0);
                for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                    if (viewGroup.getChildAt(i2) instanceof AdView) {
                        AdView adView = (AdView) viewGroup.getChildAt(i2);
                        adView.setAdListener(new NoOpAdListener());
                        adView.setOnPaidEventListener(null);
                        adView.removeAllViews();
                        adView.destroy();
                    } else if (viewGroup.getChildAt(i2) instanceof ViewGroup) {
                        ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(i2);
                        for (i = 0; i < viewGroup2.getChildCount(); i++) {
                            if (viewGroup2.getChildAt(i) instanceof AdView) {
                                AdView adView2 = (AdView) viewGroup2.getChildAt(i);
                                adView2.setAdListener(new NoOpAdListener());
                                adView2.setOnPaidEventListener(null);
                                adView2.removeAllViews();
                                adView2.destroy();
                            }
                        }
                        viewGroup2.removeAllViews();
                    }
                }
                viewGroup.removeAllViews();
            }
            frameLayout.removeAllViews();
        } catch (Exception e) {
            Log.e("BannerAdsManagerImpl", "clearAds: ", e);
        }
    }

    @Override
    public final void showBanner(Activity activity, FrameLayout frameLayout, BannerLoadCallback callback) {
        // Passes an empty ad unit so the configured one is used, with no placement or edge and no
        // collapsible request.
        loadBanner(activity, frameLayout, "", "", false, "", callback);
    }

    public final void loadBanner(Activity activity, FrameLayout frameLayout, String str, String str2, boolean z, String str3, BannerLoadCallback callback) {
        String str4;
        // An empty unit falls back to the config value under placementKey, and then to
        // defaultAdUnit.
        if (TextUtils.isEmpty(str2)) {
            AdManager.getInstance().getClass();
            str4 = ConfigManager.getInstance().getStringOrDefault(this.placementKey, this.defaultAdUnit);
        } else {
            str4 = str2;
        }
        // Requires initialize to have run and a non-empty unit; otherwise the callback, if any,
        // gets CallbackInvoker(3).
        if (this.appContext != null && !TextUtils.isEmpty(str4)) {
            try {
                View linearLayout = (LinearLayout) LayoutInflater.from(this.appContext).inflate(R.layout.banner_container, frameLayout, false);
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) linearLayout.findViewById(R.id.shimmer_container);
                LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(R.id.fl_adplaceholder);
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
                // A collapsible banner is built on the activity context and others on the
                // application context.
                AdView adView = new AdView(z ? activity : this.appContext);
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                // The width is converted to dp and truncated, for example 1080 px at density 2.75
                // gives 392.
                AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(), (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
                // The placeholder gets the banner's height so the layout keeps the same size when
                // the ad arrives.
                shimmerFrameLayout.getLayoutParams().height = currentOrientationAnchoredAdaptiveBannerAdSize.getHeightInPixels(activity);
                adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
                adView.setAdUnitId(str4);
                adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.gravity = Gravity.CENTER;
                BannerAdsManager.destroyAdViews(linearLayout2);
                linearLayout2.addView(adView, layoutParams);
                // A tag on the frame takes priority over the passed placement.
                String toString = frameLayout.getTag() != null ? frameLayout.getTag().toString() : str;
                Context context = this.appContext;
                frameLayout.setVisibility(View.VISIBLE);
                // With tag "home" the delay key is banner_home_refresh_time. Each call starts a
                // fresh refresh counter.
                adView.setAdListener(new BannerAdListener(this, context, str4, toString, activity, linearLayout2, currentOrientationAnchoredAdaptiveBannerAdSize, frameLayout, shimmerFrameLayout, callback, z, adView, ConfigManager.getInstance().getLong(String.format("banner_%s_refresh_time", new Object[]{toString}), 0L), new AtomicInteger(0), str3));
                // The mediation adapter name falls back to "Unknow" when no response info exists.
                adView.setOnPaidEventListener(adValue -> new PaidEventHandler(context, str4, toString, adView.getResponseInfo() != null ? adView.getResponseInfo().getMediationAdapterClassName() : "Unknow", adView.getResponseInfo()).onPaidEvent(adValue));
                BannerAdsManager.logAdEvent(this.appContext, str4, toString, "ad_start_load");
                adView.loadAd(BannerAdsManager.buildAdRequest(str3, z));
                // Runs after loadAd and before the new container is attached, so it destroys only
                // the banners of the earlier load and spares the new one.
                clearAds(frameLayout);
                frameLayout.addView(linearLayout);
                frameLayout.setVisibility(View.VISIBLE);
            } catch (Exception e2) {
                // On any setup failure the frame is hidden and the callback, if any, gets
                // CallbackInvoker(4).
                Log.e("BannerAdsManagerImpl", "applyBanner: ", e2);
                frameLayout.setVisibility(View.GONE);
                Optional.ofNullable(callback).ifPresent(new CallbackInvoker(4));
            }
            return;
        }
        Optional.ofNullable(callback).ifPresent(new CallbackInvoker(3));
    }

    @Override
    public final void showCollapsibleBanner(FragmentActivity fragmentActivity, FrameLayout frameLayout, String str, String str2) {
        // Always anchors the collapsible banner to the bottom edge and passes no callback.
        loadBanner(fragmentActivity, frameLayout, str, str2, true, "bottom", null);
    }

    public final void initialize(Context context, String str, String str2) {
        // Stores the application context, so holding it does not tie the manager to an activity.
        this.appContext = context.getApplicationContext();
        this.defaultAdUnit = str;
        this.placementKey = str2;
    }
}
