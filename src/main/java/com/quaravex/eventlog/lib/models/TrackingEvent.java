/*
 * Flat Gson model for one tracked event, holding device and app fields, event name and time,
 * action, screen, ad and experiment fields, with each JSON key fixed by @SerializedName. The
 * public no-argument constructor lets Gson create an instance before it fills the fields by
 * reflection.
 */
package com.quaravex.eventlog.lib.models;

import com.google.gson.annotations.SerializedName;

public class TrackingEvent {
    public int eid;


    @SerializedName("user_id")
    public String userId;
    @SerializedName("app_version_code")
    public int appVersionCode;
    @SerializedName("bundle_id")
    public String bundleId;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("locale")
    public String locale;
    @SerializedName("device_model")
    public String deviceModel;
    @SerializedName("device_type")
    public String deviceType;
    @SerializedName("device_name")
    public String deviceName;
    @SerializedName("platform")
    public String platform;
    @SerializedName("advertising_id")
    public String advertisingId;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("event_name")
    public String eventName;
    @SerializedName("action_name")
    public String actionName;
    /**
     * A single String, so the event's parameters travel as one pre-encoded value rather than as a
     * nested JSON object.
     */
    @SerializedName("event_params")
    public String eventParams;
    @SerializedName("event_time")
    public long eventTime;
    /**
     * The JSON key is action_day, not the field name; renaming the field leaves that key
     * unchanged.
     */
    @SerializedName("action_day")
    public int activeDay;
    @SerializedName("variant")
    public int variant;
    @SerializedName("experiment_id")
    public int experimentId;
    @SerializedName("action_type")
    public String actionType;
    @SerializedName("os_version")
    public String osVersion;
    @SerializedName("screen")
    public String screen;
    @SerializedName("ad_type")
    public String adType;
    @SerializedName("ad_event")
    public String adEvent;
    @SerializedName("hash")
    public String hash;
    @SerializedName("ad_unit_id")
    public String adUnitId;
    @SerializedName("ad_place")
    public String adPlace;
    @SerializedName("action_screen")
    public String actionScreen;
    @SerializedName("screen_name")
    public String screenName;
    @SerializedName("device_brand")
    public String deviceBrand;
    @SerializedName("note")
    public String note;

    public TrackingEvent() {}

    public static class Builder {
        private TrackingEvent trackingEvent;
    }
}
