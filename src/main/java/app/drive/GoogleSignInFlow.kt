/*
 * Signs the user in through the Credential Manager and Firebase: it requests a credential with the
 * repository's request, accepts only a Google ID token credential, signs Firebase in with it and
 * returns the ID token as a successful Result. Other credential kinds and any thrown exception
 * become failed Results, the latter also logged.
 */
package app.drive

import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.fragment.app.FragmentActivity
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.Firebase
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.auth

class GoogleSignInFlow(
    private val activity: FragmentActivity,
    private val repository: GoogleDriveRepository
) {
    suspend fun signIn(): Result<String> {
        return try {
            val credentialManager = CredentialManager.create(activity)
            // The Firebase auth instance is stored on the repository before the request, so it is
            // set even when sign-in then fails.
            repository.auth = Firebase.auth

            val result = credentialManager.getCredential(activity, repository.credentialRequest)
            val credential = result.credential

            if (credential is CustomCredential) {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    // createFrom parses the credential's data bundle into a token object whose
                    // idToken feeds both Firebase and the Result.
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    val authCredential = GoogleAuthProvider.getCredential(googleIdTokenCredential.idToken, null)
                    repository.auth?.signInWithCredential(authCredential)
                    Result.success(googleIdTokenCredential.idToken)
                } else {
                    Result.failure(Exception("Invalid credential type"))
                }
            } else {
                Result.failure(Exception("Unexpected credential type"))
            }
        } catch (e: Exception) {
            Log.e("GoogleDrive", "Sign in failed", e)
            Result.failure(e)
        }
    }
}
