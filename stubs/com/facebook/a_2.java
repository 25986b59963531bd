// Stand-in for the Facebook SDK's obfuscated AccessToken (a_2): the fields its callers read back.
package com.facebook;

import java.util.Collection;
import java.util.Date;

public final class a_2 {
    public final Date b, l;
    public final Collection<String> c, d, f;
    public final String g, j, k, m;
    public final e_2 h;
    public a_2(String token, String applicationId, String userId, Collection<String> permissions,
            Collection<String> declined, Collection<String> expired, e_2 source, Date expires, Date lastRefresh,
            Date dataAccessExpiration, String graphDomain) {
        g = token; j = applicationId; k = userId; c = permissions; d = declined; f = expired; h = source;
        b = expires; l = dataAccessExpiration; m = graphDomain;
    }
}
