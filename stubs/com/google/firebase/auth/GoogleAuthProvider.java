// Stand-in for Firebase Auth's GoogleAuthProvider.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {}
    public static AuthCredential getCredential(String idToken, String accessToken) { return new AuthCredential(); }
}
