package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.ResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import app.ads3.AdWrapper;
import app.ads4.LanguageItem;
import app.analytics.AdTrackingListener;
import app.analytics.AnalyticsEventBuilder;

/**
 * Not Facebook's: the app's own small helpers, which the shrinker filed under this name. The
 * callers still call them here. Ads: q (a new analytics event), j/d (network of a loaded ad),
 * o (a paid ad event). Language and start counters: f/x/v (chosen app language), w/l (start pages
 * finished), k (splashes passed since), i (the app's preferences).
 */
public final class i_2 {
    private i_2() {}

    private static final String PREFS = "app_preferences";

    // ---- ads ----

    public static AnalyticsEventBuilder q() {
        return AnalyticsEventBuilder.create();
    }

    /** The mediation adapter (network) that served the loaded ad, "" when unknown. */
    public static String j(AdWrapper ad) {
        return ad == null ? "" : d(ad.getResponseInfo());
    }

    /** The mediation adapter class named in a response, "" when none. */
    public static String d(ResponseInfo responseInfo) {
        if (responseInfo == null) return "";
        String name = responseInfo.getMediationAdapterClassName();
        return name == null ? "" : name;
    }

    /**
     * A paid event of a full-screen ad: logged to Firebase as "ad_impression" (value in currency
     * units) and handed to every AdManager listener (Adjust revenue).
     */
    public static void o(Context context, double valueMicros, int precisionType, String adUnitId,
                         String network, String format, String screen, String mediation) {
        try {
            Bundle params = new Bundle();
            params.putString("ad_platform", "admob");
            params.putString("ad_source", network);
            params.putString("ad_format", format);
            params.putString("ad_unit_name", adUnitId);
            params.putString("screen_name", screen);
            params.putString("mediation", mediation);
            params.putInt("precision_type", precisionType);
            params.putDouble("value", valueMicros / 1_000_000.0);
            params.putString("currency", "USD");
            if (context != null) FirebaseAnalytics.getInstance(context).logEvent("ad_impression", params);
        } catch (Exception e) {
            Log.w("AdRevenue", "logPaidEvent: ", e);
        }
        for (AdTrackingListener listener : AdTrackingListener.REGISTERED) {
            listener.onPaidEvent(valueMicros, "USD", network, adUnitId, format, screen);
        }
    }

    // ---- app language ----

    public static SharedPreferences i(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The language the user chose (language_code/country_code). With none chosen: the device's
     * language when useDeviceDefault, else an empty item.
     */
    public static LanguageItem f(Context context, boolean useDeviceDefault) {
        SharedPreferences prefs = i(context);
        String language = prefs.getString("language_code", null);
        if (TextUtils.isEmpty(language)) {
            if (!useDeviceDefault) return new LanguageItem("", "", 0, "");
            Locale device = Locale.getDefault();
            return new LanguageItem(device.getLanguage(), device.getCountry(), 0, "");
        }
        String country = prefs.getString("country_code", "");
        return new LanguageItem(language, country == null ? "" : country, 0, "");
    }

    /** The chosen app locale, or null when none was chosen (the device's applies). */
    public static Locale x(Context context) {
        LanguageItem item = f(context, false);
        return TextUtils.isEmpty(item.getLanguage()) ? null : new Locale(item.getLanguage(), item.getCountry());
    }

    /** Saves the chosen language. */
    public static void v(Context context, LanguageItem item) {
        i(context).edit()
                .putString("language_code", item.getLanguage())
                .putString("country_code", item.getCountry())
                .apply();
    }

    // ---- start pages and splash counters ----

    /** The start pages were gone through once more. */
    public static void w(Context context) {
        SharedPreferences prefs = i(context);
        prefs.edit().putInt("start_page_count", prefs.getInt("start_page_count", 0) + 1).apply();
    }

    /** How often the start pages were gone through (0: never, they show). */
    public static int l(Context context) {
        return i(context).getInt("start_page_count", 0);
    }

    /** Splash screens passed since the start pages were first gone through. */
    public static int k(Context context) {
        return i(context).getInt("splash_page_count", 0);
    }

    // ---- billing (BillingManager): Play Billing's usage-log records, which the shrinker also filed here.
    // The billing client's log (com.android.billingclient.api.BillingClientImpl.f) keeps nothing, so a record is only its description. ----

    /** An API-failure record: reason code, operation, result. */
    public static String z(int reason, int operation, com.android.billingclient.api.BillingResult result) {
        return "failure " + reason + " op " + operation + ": " + result;
    }

    /** An API-success record of an operation. */
    public static String A(int operation) {
        return "success op " + operation;
    }

    /**
     * The Facebook SDK's AppEventStore.persistEvents, also filed here (DispatchTask's last kind): the
     * app-events stand-in keeps no event store, so nothing is written.
     */
    public static void s(AccessTokenAppIdPair accessTokenAppIdPair, SessionEventsState appEvents) {
    }
}
