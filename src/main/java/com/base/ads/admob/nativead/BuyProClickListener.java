/*
 * Handles a tap on a native ad's buy-pro button. It passes a label to NativeHelper.logCrossClick,
 * starts a purchase through the shared billing manager, and then reports the click to the ad
 * controller.
 */
package com.base.ads.admob.nativead;

import android.app.Activity;
import android.view.View;

import app.manager.AdManager;
import nativemodel.NativeAdModel;

public final class BuyProClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String name;
    public final String productId;
    public final NativeAdModel ad;

    public BuyProClickListener(Activity activity, String name, String productId, NativeAdModel nativeAdModel) {
        this.activity = activity;
        this.name = name;
        this.productId = productId;
        this.ad = nativeAdModel;
    }

    @Override
    public void onClick(View view) {
        // The label is the stored product id plus "_buy_pro", so "pro" becomes "pro_buy_pro".
        NativeHelper.logCrossClick(this.activity, this.name, this.productId.concat("_buy_pro"));
        // The purchase reads the model's own product id. Only a product type of exactly "subs"
        // sets the subscription flag; any other value, or null, clears it.
        AdManager.getInstance().billingManager.purchaseProduct(this.activity, ad.getProductId(), "subs".equals(ad.getProductType()));
        AdManager.getInstance().getAdController().onAdClicked();
    }
}
