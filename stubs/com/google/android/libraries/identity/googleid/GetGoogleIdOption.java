// Stand-in for the Google ID option of Credential Manager (googleid library): a custom credential
// option of the Google ID token type; answered by LocalGoogleIdProvider.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;
import androidx.credentials.GetCustomCredentialOption;

public final class GetGoogleIdOption extends GetCustomCredentialOption {
    private GetGoogleIdOption(boolean autoSelect) {
        super(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, new Bundle(), new Bundle(), false, autoSelect);
    }
    public static final class Builder {
        private boolean autoSelect;
        public Builder setFilterByAuthorizedAccounts(boolean b) { return this; }
        public Builder setServerClientId(String id) { return this; }
        public Builder setAutoSelectEnabled(boolean b) { autoSelect = b; return this; }
        public GetGoogleIdOption build() { return new GetGoogleIdOption(autoSelect); }
    }
}
