// Stand-in for Firebase Analytics: accepts events and keeps nothing. No network.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private FirebaseAnalytics() {}
    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }
    public void logEvent(String name, Bundle params) {}
    /** A fixed local id (there is no Firebase backend here). */
    public String getFirebaseInstanceId() { return "local-instance-id"; }
}
