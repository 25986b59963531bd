// Stand-in for Google Identity Services' AuthorizationClient: grants at once, no consent screen,
// with the local account's token (see Identity).
package com.google.android.gms.auth.api.identity;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AuthorizationClient {
    AuthorizationClient() {}
    public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
        return Tasks.forResult(new AuthorizationResult(Identity.localToken()));
    }
    public AuthorizationResult getAuthorizationResultFromIntent(Intent data) {
        return new AuthorizationResult(Identity.localToken());
    }
}
