// Stand-in for the Facebook SDK's AccessToken: a value built by the callers (no login here).
package com.facebook;

import java.util.Collection;
import java.util.Date;

public final class AccessToken {
    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions,
            Collection<String> declinedPermissions, Collection<String> expiredPermissions, AccessTokenSource source,
            Date expires, Date lastRefresh, Date dataAccessExpiration, String graphDomain) {}
}
