package com.facebook.login;

import android.util.Log;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

/**
 * The app's small lambda classes that the shrinker merged and filed under com.facebook.login, one kind a use.
 * Billing (BillingManager): kind 3 = acknowledge listener (d0 logs the result), kind 4 = consume listener
 * (e0 logs it). Other kinds are added by the areas that use them.
 */
public class h_2 implements AcknowledgePurchaseResponseListener, ConsumeResponseListener, api.BannerAds,
        ads.consent.ConsentManager, app.splash.AdsInitializer {
    private static final String TAG = "AppBillingClient";
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    /** Consume finished. */
    public void e0(BillingResult result) {
        Log.d(TAG, "onConsumeResponse: " + result);
    }

    /** Acknowledge finished. */
    public static void d0(BillingResult result) {
        Log.d(TAG, "onAcknowledgePurchaseResponse: " + result);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        d0(result);
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        e0(result);
    }

    // Kind 8: the banner source for an ad-free user / test mode: it shows nothing.
    @Override
    public void clearAds(android.widget.FrameLayout frame) {
        frame.removeAllViews();
    }

    @Override
    public void showBanner(android.app.Activity activity, android.widget.FrameLayout frame, listener.BannerLoadCallback callback) {
        if (callback != null) callback.onBannerResult(false);
    }

    @Override
    public void showCollapsibleBanner(androidx.fragment.app.FragmentActivity activity, android.widget.FrameLayout frame, String placement, String adUnitId) {
    }

    // Kind 12 (hub-ads): the consent provider in test mode (Test Lab): nothing to ask, ads may be requested.
    @Override
    public boolean canRequestAds() {
        return true;
    }

    @Override
    public void gatherConsent(android.app.Activity activity, ads2.ConsentDismissCallback callback) {
        callback.onDismiss();
    }

    // Kind 13 (hub-ads): the ads initializer in test mode: the SDK is not started, so no ads are requested.
    @Override
    public void initialize(android.content.Context context, app.adapters.CompatHolder callback) {
        ((kotlin.coroutines.Continuation<Object>) callback.target).resumeWith(Boolean.FALSE);
    }
}
