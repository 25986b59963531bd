// Stand-in for Google Identity Services' Identity entry point. Sign-in here is one local account,
// named by the system property "stub.account" (default user@localhost); its token is
// "local-" + base64url(account name, no padding), which the local Drive/Dropbox replacement accepts.
package com.google.android.gms.auth.api.identity;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Identity {
    private Identity() {}
    public static AuthorizationClient getAuthorizationClient(Context context) { return new AuthorizationClient(); }

    /** Stand-in only: the local account's name. */
    public static String localAccount() { return System.getProperty("stub.account", "user@localhost"); }
    /** Stand-in only: the local account's token (same format for ID and access tokens). */
    public static String localToken() {
        return "local-" + Base64.getUrlEncoder().withoutPadding().encodeToString(localAccount().getBytes(StandardCharsets.UTF_8));
    }
}
