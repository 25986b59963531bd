/*
 * Builds a house native ad from a config value. It parses a NativeAdModel from the ConfigManager
 * string and falls back to the helper's default model. It then prepares either an inflated layout
 * or a plain ImageView and hands the model and view to helper.postOnMain, tagged with the request
 * id. A failure while preparing the view posts a different runnable for the same request instead.
 * Nothing is posted when no model is available at all.
 */
package com.base.ads.admob.nativead;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import app.manager.ConfigManager;
import adconfig.AdOrientation;
import adconfig.AdType;
import nativemodel.NativeAdModel;
import app.work.CancelWorkRunnable;

public final class NativeAdLoader implements Runnable {
    public final NativeHelper helper;
    public final int requestId;

    public NativeAdLoader(NativeHelper helper, int requestId) {
        this.helper = helper;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        // modelKey starts empty, so the lookup key is always "no_ads_model".
        String modelKey = "";
        int requestId = this.requestId;
        NativeHelper helper = this.helper;
        NativeAdModel nativeAdModel;
        try {
            Gson gson = new Gson();
            ConfigManager configManager = ConfigManager.getInstance();
            if (TextUtils.isEmpty(modelKey)) {
                modelKey = "no_ads_model";
            }
            // A missing config string makes Gson return null, and malformed JSON throws; both
            // cases end in the default model below.
            nativeAdModel = gson.fromJson(configManager.getString(modelKey), new NativeAdTypeToken());
        } catch (Exception e) {
            Log.w("NativeHelper", "applyNative: ", e);
            nativeAdModel = null;
        }
        if (nativeAdModel == null) {
            nativeAdModel = helper.config.defaultModel;
        }
        if (nativeAdModel != null) {
            try {
                AdType adType = helper.config.adType;
                // A landscape image selects the landscape layout variant; otherwise the
                // orientation stays NONE.
                AdOrientation orientation = AdOrientation.NONE;
                if (nativeAdModel.getLandscapeImage() != null) {
                    orientation = AdOrientation.LANDSCAPE;
                }
                int layoutRes = NativeHelper.getLayoutRes(adType, orientation);
                View layout;
                // Display type 2 gets the full inflated layout, and any other value gets a bare
                // ImageView. Inflating with a null root and attachToRoot false returns the view
                // detached from any parent.
                if (nativeAdModel.getDisplayType() == 2) {
                    layout = LayoutInflater.from(helper.context)
                            .inflate(layoutRes, null, false);
                } else {
                    layout = new ImageView(helper.context);
                }
                helper.postOnMain(requestId, new CancelWorkRunnable(helper, 19, nativeAdModel, layout));
            } catch (Exception e) {
                Log.w("NativeHelper", "applyNative: ", e);
                helper.postOnMain(requestId, new com.facebook.appevents.k_2(3, helper, nativeAdModel));
            }
        }
    }
}
