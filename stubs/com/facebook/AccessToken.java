// Stand-in for the Facebook SDK's AccessToken: a value built by the callers (no login here).
package com.facebook;

import java.util.Collection;
import java.util.Date;

/**
 * Getters return constructor arguments unchanged.
 */
public final class AccessToken {
    private final String token, applicationId, userId, graphDomain;
    private final Collection<String> permissions, declinedPermissions, expiredPermissions;
    private final AccessTokenSource source;
    private final Date expires, lastRefresh, dataAccessExpirationTime;

    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions,
            Collection<String> declinedPermissions, Collection<String> expiredPermissions, AccessTokenSource source,
            Date expires, Date lastRefresh, Date dataAccessExpiration, String graphDomain) {
        // Unlike the Facebook SDK, nothing here is checked, copied or defaulted: empty ids, null
        // dates and caller-owned collections are kept as passed.
        this.token = token; this.applicationId = applicationId; this.userId = userId; this.permissions = permissions;
        this.declinedPermissions = declinedPermissions; this.expiredPermissions = expiredPermissions; this.source = source;
        this.expires = expires; this.lastRefresh = lastRefresh; this.dataAccessExpirationTime = dataAccessExpiration;
        this.graphDomain = graphDomain;
    }

    public String getToken() { return token; }
    public String getApplicationId() { return applicationId; }
    public String getUserId() { return userId; }
    public Collection<String> getPermissions() { return permissions; }
    public Collection<String> getDeclinedPermissions() { return declinedPermissions; }
    public Collection<String> getExpiredPermissions() { return expiredPermissions; }
    public AccessTokenSource getSource() { return source; }
    public Date getExpires() { return expires; }
    public Date getLastRefresh() { return lastRefresh; }
    public Date getDataAccessExpirationTime() { return dataAccessExpirationTime; }
    public String getGraphDomain() { return graphDomain; }
}
