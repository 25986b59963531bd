// Stand-in for Firebase Installations; d() is the obfuscated body of one of its internal tasks (no-op).
package com.google.firebase.installations;

public class FirebaseInstallations {
    private FirebaseInstallations() {}
    public static void d(FirebaseInstallations installations) {}
}
