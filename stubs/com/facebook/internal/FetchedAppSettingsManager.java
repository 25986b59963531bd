// Stand-in for the Facebook SDK's FetchedAppSettingsManager: no settings are fetched here.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {}
    public static FetchedAppSettings queryAppSettings(String applicationId, boolean toForceFetch) { return null; }
}
