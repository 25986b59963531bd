// Stand-in for the Play-services Credential Manager provider (credentials-play-services-auth), which
// is absent here. androidx.credentials finds it through the manifest: <service android:exported="false"
// android:name="com.google.android.libraries.identity.googleid.LocalGoogleIdProvider$Holder"> with
// <meta-data android:name="androidx.credentials.CREDENTIAL_PROVIDER_KEY"
//  android:value="com.google.android.libraries.identity.googleid.LocalGoogleIdProvider"/>. On SDK >= 34 the
// framework service is tried first: under Robolectric call ShadowServiceManager.setServiceAvailability("credential", false).
// A Google ID option is answered at once with the local account and its token; nothing else is served.
package com.google.android.libraries.identity.googleid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.CancellationSignal;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.gms.auth.api.identity.Identity;
import java.util.concurrent.Executor;

public final class LocalGoogleIdProvider implements CredentialProvider {
    /** Carries the manifest meta-data only; never bound. */
    public static final class Holder extends Service {
        @Override public IBinder onBind(Intent i) { return null; }
    }
    public LocalGoogleIdProvider(Context context) {}
    @Override public boolean isAvailableOnDevice() { return true; }

    @Override public void onGetCredential(Context c, GetCredentialRequest r, CancellationSignal s, Executor e,
            CredentialManagerCallback<GetCredentialResponse, GetCredentialException> cb) {
        for (CredentialOption o : r.getCredentialOptions()) {
            if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(o.getType())) {
                GetCredentialResponse res = new GetCredentialResponse(new GoogleIdTokenCredential(Identity.localAccount(), Identity.localToken()));
                e.execute(() -> cb.onResult(res));
                return;
            }
        }
        e.execute(() -> cb.onError(new NoCredentialException()));
    }
    @Override public void onCreateCredential(Context c, CreateCredentialRequest r, CancellationSignal s, Executor e,
            CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> cb) {
        e.execute(() -> cb.onError(new CreateCredentialUnsupportedException()));
    }
    @Override public void onClearCredential(ClearCredentialStateRequest r, CancellationSignal s, Executor e,
            CredentialManagerCallback<Void, ClearCredentialException> cb) {
        e.execute(() -> cb.onResult(null));
    }
}
