// Stand-in for the googleid library's GoogleIdTokenCredential: the local account (see
// com.google.android.gms.auth.api.identity.Identity) and its token.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;
import androidx.credentials.CustomCredential;

public final class GoogleIdTokenCredential extends CustomCredential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    static final String K_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID";
    static final String K_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";
    private final String id, idToken;

    GoogleIdTokenCredential(String id, String idToken) {
        super(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, bundle(id, idToken));
        this.id = id; this.idToken = idToken;
    }
    private static Bundle bundle(String id, String token) {
        Bundle b = new Bundle(); b.putString(K_ID, id); b.putString(K_TOKEN, token); return b;
    }
    /**
     * Only id and token are read; the library's version also restores display name, names and
     * picture from the bundle.
     */
    public static GoogleIdTokenCredential createFrom(Bundle data) {
        String id = data.getString(K_ID), token = data.getString(K_TOKEN);
        if (id == null || token == null) throw new IllegalArgumentException("Unexpected data: not a Google ID token credential");
        return new GoogleIdTokenCredential(id, token);
    }
    public String getId() { return id; }
    public String getIdToken() { return idToken; }
}
