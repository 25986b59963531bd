// Stand-in for the Facebook SDK's access-token refresh callback (c_2: the lambda AccessTokenManager adds to its
// GraphRequestBatch; it has no class name of its own): a = refresh result, b = token refreshed, c = graph-domain upgrade, d/e/f = permissions
// (granted/declined/expired), g = the token manager.
package com.facebook;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

public final class c_2 {
    public final Result a = new Result();
    public AccessToken b;
    public final AtomicBoolean c = new AtomicBoolean();
    public Collection<String> d, e, f;
    public AccessTokenManager g = AccessTokenManager.getInstance();

    /** RefreshResult: c access token, d expires at (s), f expires in (s), g data-access expiry (s), h graph domain. */
    public static final class Result {
        public Object c, g, h;
        public int d, f;
    }
}
