// Stand-in for Crashlytics' CrashlyticsNativeComponentDeferredProxy; b() is an obfuscated internal lambda (no-op).
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class CrashlyticsNativeComponentDeferredProxy {
    private CrashlyticsNativeComponentDeferredProxy() {}
    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Provider<?> provider) {}
}
