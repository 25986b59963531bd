// Stand-in for the Facebook SDK's FetchedAppSettings: codeless events on, raw restrictive-data (AAM) rules JSON.
package com.facebook.internal;

public final class FetchedAppSettings {
    private boolean codelessEventsEnabled;
    private String restrictiveDataSetting;
    public boolean getCodelessEventsEnabled() { return codelessEventsEnabled; }
    public String getRestrictiveDataSetting() { return restrictiveDataSetting; }
}
