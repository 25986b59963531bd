// Stand-in for Google Identity Services' AuthorizationRequest (scopes etc. are accepted and ignored).
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.common.api.Scope;
import java.util.List;

/**
 * Every setting is dropped; the SDK's request keeps scopes.
 */
public class AuthorizationRequest {
    private AuthorizationRequest() {}
    public static final class Builder {
        public Builder setRequestedScopes(List<Scope> scopes) { return this; }
        public Builder setOptOutIncludingGrantedScopes(boolean optOut) { return this; }
        public Builder requestOfflineAccess(String serverClientId) { return this; }
        public AuthorizationRequest build() { return new AuthorizationRequest(); }
    }
}
