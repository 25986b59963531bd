/*
 * Describes the app and device as a Gson model, mapping each public field to a snake_case JSON key
 * through @SerializedName. Each of its thirteen keys is also declared on TrackingEvent under the
 * same name.
 */
package com.quaravex.eventlog.lib.models;

import com.google.gson.annotations.SerializedName;

public class AppDeviceInfo {
    private static final String TAG = "AppDeviceInfo";

    @SerializedName("app_version")
    public String appVersion;
    /**
     * The only numeric field; the other twelve are Strings and stay null when Gson finds no
     * matching key.
     */
    @SerializedName("app_version_code")
    public int appVersionCode;
    @SerializedName("bundle_id")
    public String bundleId;
    @SerializedName("device_type")
    public String deviceType;
    @SerializedName("platform")
    public String platform;
    @SerializedName("os_version")
    public String osVersion;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("device_name")
    public String deviceName;
    @SerializedName("locale")
    public String locale;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("device_model")
    public String deviceModel;
    @SerializedName("device_brand")
    public String deviceBrand;
    @SerializedName("advertising_id")
    public String advertisingId;
}
