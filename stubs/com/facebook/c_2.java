// Stand-in for the Facebook SDK's obfuscated access-token refresh request (c_2, AccessTokenManager's batch
// callback): a = refresh result, b = token refreshed, c = graph-domain upgrade, d/e/f = permissions
// (granted/declined/expired), g = the token manager.
package com.facebook;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

public final class c_2 {
    public final Result a = new Result();
    public a_2 b;
    public final AtomicBoolean c = new AtomicBoolean();
    public Collection<String> d, e, f;
    public d_2 g = d_2.f;

    /** RefreshResult: c access token, d expires at (s), f expires in (s), g data-access expiry (s), h graph domain. */
    public static final class Result {
        public Object c, g, h;
        public int d, f;
    }
}
