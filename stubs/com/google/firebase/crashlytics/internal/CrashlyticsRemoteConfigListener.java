// Stand-in for Crashlytics' CrashlyticsRemoteConfigListener (type only).
package com.google.firebase.crashlytics.internal;

public final class CrashlyticsRemoteConfigListener {
    private CrashlyticsRemoteConfigListener() {}
}
