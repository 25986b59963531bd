package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * One ad analytics event (ad_start_load, ad_load_success, ad_show, ad_click, ad_paid ...): the
 * managers fill it and send it to Firebase Analytics. Callers name the same fields differently
 * (screen/source, event/eventName/name, format/adFormat/adType/type, unitId/adUnitId); the
 * aliases set the same field.
 */
public final class AnalyticsEventBuilder {
    private String event = "";
    private String screen = "";
    private String placement = "";
    private String format = "";
    private String adUnitId = "";
    private String currency = "";
    private String label = "";
    private double value;

    /**
     * start-2: the screens' own events (kind 0 user actions, 2 page impressions) build it as
     * AnalyticsEventBuilder(kind), set the event under name or eventName, put their parameters in
     * params and add the button / file type; those go out with the event.
     */
    public final int kind;
    public String name = "";
    public String eventName = "";
    public final Bundle params = new Bundle();

    public AnalyticsEventBuilder() { this(1); }

    public AnalyticsEventBuilder(int kind) { this.kind = kind; }

    public AnalyticsEventBuilder setButtonName(String button) { params.putString("action_name", button); return this; }

    public AnalyticsEventBuilder setFileType(String fileType) { params.putString("file_type", fileType); return this; }

    private String eventToSend() {
        if (!TextUtils.isEmpty(event)) return event;
        return !TextUtils.isEmpty(name) ? name : eventName;
    }

    public static AnalyticsEventBuilder create() {
        return new AnalyticsEventBuilder();
    }

    public AnalyticsEventBuilder setEvent(String event) { this.event = event == null ? "" : event; return this; }
    public AnalyticsEventBuilder setEventName(String event) { return setEvent(event); }
    public AnalyticsEventBuilder setName(String event) { return setEvent(event); }

    public AnalyticsEventBuilder setScreen(String screen) { this.screen = screen == null ? "" : screen; return this; }
    public AnalyticsEventBuilder setSource(String screen) { return setScreen(screen); }

    public AnalyticsEventBuilder setPlacement(String placement) { this.placement = placement == null ? "" : placement; return this; }

    public AnalyticsEventBuilder setFormat(String format) { this.format = format == null ? "" : format; return this; }
    public AnalyticsEventBuilder setAdFormat(String format) { return setFormat(format); }
    public AnalyticsEventBuilder setAdType(String format) { return setFormat(format); }
    public AnalyticsEventBuilder setType(String format) { return setFormat(format); }

    public AnalyticsEventBuilder setUnitId(String id) { this.adUnitId = id == null ? "" : id; return this; }
    public AnalyticsEventBuilder setAdUnitId(String id) { return setUnitId(id); }

    public AnalyticsEventBuilder setValue(double value) { this.value = value; return this; }
    public AnalyticsEventBuilder setValueMicros(double value) { return setValue(value / 1_000_000d); }

    public AnalyticsEventBuilder setCurrency(String currency) { this.currency = currency == null ? "" : currency; return this; }

    public AnalyticsEventBuilder setLabel(String label) { this.label = label == null ? "" : label; return this; }

    public Bundle toBundle() {
        if (kind != 1) return new Bundle(this.params);
        Bundle params = new Bundle();
        params.putString("screen_name", screen);
        if (!TextUtils.isEmpty(placement)) params.putString("placement", placement);
        params.putString("ad_format", format);
        params.putString("ad_unit_id", adUnitId);
        if (!TextUtils.isEmpty(label)) params.putString("label", label);
        if (value != 0.0 || !TextUtils.isEmpty(currency)) {
            params.putDouble("value", value);
            params.putString("currency", currency);
        }
        return params;
    }

    /** Sends the event; without a context or an event name nothing is sent. */
    public void send(Context context) {
        String event = eventToSend();
        if (context == null || TextUtils.isEmpty(event)) return;
        try {
            FirebaseAnalytics.getInstance(context).logEvent(event, toBundle());
        } catch (Exception e) {
            Log.w("AnalyticsEventBuilder", "send: ", e);
        }
    }

    public void log(Context context) { send(context); }

    /** The context is the last thing set: the event goes out with it. */
    public void setContext(Context context) { send(context); }
}
