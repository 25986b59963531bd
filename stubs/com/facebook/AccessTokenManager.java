// Stand-in for the Facebook SDK's AccessTokenManager: holds the current token (none: there is no
// Facebook login here).
package com.facebook;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AccessTokenManager {
    private static final AccessTokenManager instance = new AccessTokenManager();
    private AccessToken currentAccessToken;
    /** A refresh is in progress. */
    public final AtomicBoolean tokenRefreshInProgress = new AtomicBoolean();
    private AccessTokenManager() {}
    public static AccessTokenManager getInstance() { return instance; }
    public AccessToken getCurrentAccessToken() { return currentAccessToken; }
    public void setCurrentAccessToken(AccessToken token) { currentAccessToken = token; }
}
