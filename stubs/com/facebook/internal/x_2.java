// Stand-in for the Facebook SDK's obfuscated app-settings manager (x_2): no settings are fetched here.
package com.facebook.internal;

public final class x_2 {
    private x_2() {}
    public static u_2 h(String applicationId, boolean forceRequery) { return null; }
}
