// Stand-in for Google Identity Services' AuthorizationResult: always granted, never a resolution.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public class AuthorizationResult {
    private final String accessToken;
    AuthorizationResult(String token) { accessToken = token; }
    public String getAccessToken() { return accessToken; }
    public boolean hasResolution() { return false; }
    public PendingIntent getPendingIntent() { return null; }
}
