// Stand-in for androidx.credentials:credentials-play-services-auth (Play services sign-in is not rebuilt here): only the failure hand-off the app's merged listener (ads/inter/PaidEventListener) names; it reports nothing, as no request is ever made.
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;

import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl {
    public static void $r8$lambda$EEPRZu6PiJcReImfv141_6oqzqk(CredentialProviderPlayServicesImpl provider,
            CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback callback, Exception e) {
    }
}
