// Stand-in for androidx.credentials:credentials-play-services-auth (Play services sign-in is not rebuilt here), in its 1.6.0 package (the code named the 1.5 layout): only the failure hand-off the app's merged listener (ads/inter/PaidEventListener) names; it reports nothing, as no request is ever made.
package androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;

import java.util.concurrent.Executor;

public final class CredentialProviderGetDigitalCredentialController {
    public static void b(CredentialProviderGetDigitalCredentialController controller,
            CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback callback, Exception e) {
    }
}
