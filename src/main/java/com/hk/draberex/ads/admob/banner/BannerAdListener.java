/*
 * Handles the AdMob callbacks for a single banner AdView built by BannerAdsManager.loadBanner,
 * logging each event through BannerAdsManager.logAdEvent. A load failure either hides the
 * container or swaps in a cross-promotion view parsed from the no_ads_model config JSON. A
 * successful load shows the container again, and both paths stop the shimmer placeholder. After an
 * impression it may post a refresh on the manager's main-thread handler, and it sets the manager's
 * shared refreshing flag first so that listeners of that manager post no further refresh while the
 * flag stays set.
 */
package com.hk.draberex.ads.admob.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.ranges.RangesKt;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.base.ads.admob.nativead.NativeHelper;

import java.util.LinkedList;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import app.manager.AdManager;
import app.manager.ConfigManager;

import consumer.CallbackInvoker;
import consumer.ViewBindingConsumer;

import listener.BannerLoadCallback;

import model.CrossAdModel;

import ads.inter.InterAdTask;

import views.ViewFinder;

import tracking.AdEventTracker;
import v4.BannerDisplayInfo;

public final class BannerAdListener extends AdListener {
    public final Activity activity;
    public final ShimmerFrameLayout shimmerLayout;
    public final Context context;
    /**
     * Decides which ratio an impression reports, and is passed on to the refresh task.
     */
    public final boolean collapsible;
    public final FrameLayout adFrame;
    public final BannerLoadCallback listener;
    public final BannerAdsManager manager;
    /**
     * Starts at 0 for each loadBanner call and is compared against banner_max_refresh_count before
     * a refresh is posted.
     */
    public final AtomicInteger refreshCount;
    public final AdView adView;
    public final String adUnitId;
    /**
     * Delay in milliseconds, read from banner_<placement>_refresh_time with a default of 0. A
     * refresh is only posted when this exceeds 3000, so the default turns refreshing off.
     */
    public final long refreshTime;
    public final String collapsibleEdge;
    public final String placement;
    public final AdSize adSize;
    public final LinearLayout container;

    public BannerAdListener(BannerAdsManager impl, Context context, String str, String str2, Activity activity, LinearLayout linearLayout, AdSize adSize, FrameLayout frameLayout, ShimmerFrameLayout shimmerFrameLayout, BannerLoadCallback callback, boolean z, AdView adView, long j, AtomicInteger atomicInteger, String str3) {
        this.manager = impl;
        this.context = context;
        this.adUnitId = str;
        this.placement = str2;
        this.activity = activity;
        this.container = linearLayout;
        this.adSize = adSize;
        this.adFrame = frameLayout;
        this.shimmerLayout = shimmerFrameLayout;
        this.listener = callback;
        this.collapsible = z;
        this.adView = adView;
        this.refreshTime = j;
        this.refreshCount = atomicInteger;
        this.collapsibleEdge = str3;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        // The shared click handler is told before the click is logged.
        AdManager.getInstance().getClickHandler().onAdClicked();
        BannerAdsManager.logAdEvent(this.context, this.adUnitId, this.placement, "ad_click");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("BannerAdsManagerImpl", "onAdFailedToLoad: " + loadAdError.getMessage());
        BannerAdsManager.logAdEvent(this.context, this.adUnitId, this.placement, "ad_load_failed");
        // With show_cross_ads_banner off, the ad container is hidden instead of
        // showing a fallback.
        if (!ConfigManager.getInstance().getBoolean("show_cross_ads_banner")) {
            AdManager.getInstance().getClass();
            this.container.setVisibility(View.GONE);
        } else {
            // Show a cross-promotion banner in place of the failed ad.
            this.manager.getClass();
            // str is always empty here, so the lookup key is always no_ads_model.
            String str = "";
            View view = null;
            CrossAdModel model;
            try {
                if (TextUtils.isEmpty(str)) {
                    str = "no_ads_model";
                }
                // Malformed JSON is caught below and leaves model null. No cross view is added
                // then, but the display report and the shimmer stop still run.
                model = new Gson().fromJson(ConfigManager.getInstance().getString(str), new NoAdsModelTypeToken());
            } catch (Exception e) {
                Log.w("BannerAdsManagerImpl", "applyNative: ", e);
                model = null;
            }
            if (model != null) {
                int o = model.getType();
                AdSize adSize = this.adSize;
                Activity activity = this.activity;
                // Types other than 1, 2 and 3 build no view, so the container keeps what it
                // already holds.
                if (o == 2) {
                    // Native-style layout with icon, headline, body and call to action.
                    view = LayoutInflater.from(activity).inflate(R.layout.cross_banner_layout, this.container, false);
                    ViewFinder.d("BannerAdsManagerImpl", "updateCrossAds: size " + adSize.getWidth() + " " + adSize.getHeight());
                    // Sized to the adaptive banner's pixel size so the fallback fills the same
                    // slot as the ad.
                    view.setLayoutParams(new LinearLayout.LayoutParams(adSize.getWidthInPixels(activity), adSize.getHeightInPixels(activity)));
                    ImageView iconView = (ImageView) view.findViewById(R.id.ad_app_icon);
                    TextView headlineView = (TextView) view.findViewById(R.id.ad_headline);
                    TextView bodyView = (TextView) view.findViewById(R.id.ad_body);
                    TextView callToActionView = (TextView) view.findViewById(R.id.ad_call_to_action);
                    if (model.getIconUrl() != null) {
                        com.bumptech.glide.Glide.with(iconView).load(model.getIconUrl()).into(iconView);
                    }
                    headlineView.setText(model.getHeadline());
                    bodyView.setText(model.getBody());
                    if (model.getCallToAction() != null) {
                        callToActionView.setText(model.getCallToAction());
                    }
                    NativeHelper.bindClick(activity, view, model, this.placement, "banner", null);
                } else if (o == 1 || o == 3) {
                    // Plain image banner.
                    ImageView imageView = new ImageView(activity);
                    view = imageView;
                    view.setLayoutParams(new LinearLayout.LayoutParams(adSize.getWidthInPixels(activity), adSize.getHeightInPixels(activity)));
                    if (model.getType() == 3) {
                        // The target ratio uses the banner size in dp, for example 392x61 gives
                        // about 6.43, and AspectRatioImageConsumer in branch 0 loads the closest
                        // entry of getImages.
                        Optional.ofNullable(model.getImages()).ifPresent(new AspectRatioImageConsumer(this.manager, ((float) adSize.getWidth()) / adSize.getHeight(), imageView, 0));
                    } else {
                        Optional.ofNullable(model.getImage()).ifPresent(new ViewBindingConsumer(2, this.manager, view));
                    }
                    NativeHelper.bindClick(activity, view, model, this.placement, "banner", null);
                }
                // destroyAdViews also puts a NoOpAdListener on the failed AdView and destroys it,
                // so this listener gets no more callbacks from it.
                if (view != null) {
                    BannerAdsManager.destroyAdViews(this.container);
                    this.container.addView(view);
                }
            }
            LinkedList queue = AdEventTracker.queue;
            // Reported for each failure that reaches the cross-ads branch, including the case
            // where model could not be parsed.
            AdEventTracker.report(new BannerDisplayInfo(com.bumptech.glide.c_2.e(), this.adFrame.getId()), this.placement);
        }
        this.shimmerLayout.stopShimmer();
        this.shimmerLayout.setVisibility(View.GONE);
        // Run on both the hide path and the fallback path; a null listener is skipped.
        Optional.ofNullable(this.listener).ifPresent(new CallbackInvoker(5));
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        BannerAdsManager.logAdEvent(this.context, this.adUnitId, this.placement, "ad_show");
        LinkedList queue = AdEventTracker.queue;
        // A collapsible banner reports ads_check_collapse_banner_ratio, default 0.3, held at 0 or
        // above, so -0.2 becomes 0.0. Any other banner reports the same value the failure path
        // uses.
        AdEventTracker.report(new BannerDisplayInfo(this.collapsible ? kotlin.ranges.RangesKt.coerceAtLeast(ConfigManager.getInstance().getFloat("ads_check_collapse_banner_ratio", 0.3f), 0.0f) : com.bumptech.glide.c_2.e(), this.adFrame.getId()), this.placement);
        Optional.ofNullable(this.listener).ifPresent(new CallbackInvoker(6));
        AdView adView = this.adView;
        // Every condition must hold: the view is not still loading, no refresh is pending, and the
        // delay is above 3000 ms. A delay of exactly 3000 therefore disables refresh.
        if (!adView.isLoading() && !this.manager.refreshing && this.refreshTime > 3000L) {
            // With the default maximum of 10, refreshes are posted only while the count is 0
            // through 9.
            if (this.refreshCount.get() < ConfigManager.getInstance().getLong("banner_max_refresh_count", 10L)) {
                // Set before postDelayed, so an impression that arrives during the delay does not
                // post a second task.
                this.manager.refreshing = true;
                this.manager.handler.postDelayed(new InterAdTask(this, adView, this.collapsible, this.collapsibleEdge, this.refreshCount), this.refreshTime);
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        BannerAdsManager.logAdEvent(this.context, this.adUnitId, this.placement, "ad_load_success");
        // Done on success as well as failure, so the placeholder never stays up once the ad
        // resolves.
        this.shimmerLayout.stopShimmer();
        this.shimmerLayout.setVisibility(View.GONE);
        // Undoes a hide left by an earlier failed load in this container.
        this.container.setVisibility(View.VISIBLE);
    }
}
