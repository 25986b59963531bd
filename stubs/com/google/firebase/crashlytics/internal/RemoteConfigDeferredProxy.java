// Stand-in for Crashlytics' RemoteConfigDeferredProxy; a() is an obfuscated internal lambda (no-op).
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class RemoteConfigDeferredProxy {
    private RemoteConfigDeferredProxy() {}
    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {}
}
