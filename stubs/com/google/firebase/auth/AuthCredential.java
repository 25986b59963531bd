// Stand-in for Firebase Auth's AuthCredential (the tokens are not checked or kept).
package com.google.firebase.auth;

public class AuthCredential {
    AuthCredential() {}
}
