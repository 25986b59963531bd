// Stand-in for Firebase Auth: signing in with any credential signs in the local account
// (see com.google.android.gms.auth.api.identity.Identity); signOut clears it. No network.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser user;
    FirebaseAuth() {}
    public static FirebaseAuth getInstance() { return INSTANCE; }
    public FirebaseUser getCurrentUser() { return user; }
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser u = new FirebaseUser(Identity.localAccount());
        user = u;
        return Tasks.forResult(() -> u);
    }
    public void signOut() { user = null; }
}
