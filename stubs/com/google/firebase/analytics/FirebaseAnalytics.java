// Stand-in for Firebase Analytics: accepts events and keeps nothing. No network. setListenerForTest is for tests only: it hands each logged event to the test.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private FirebaseAnalytics() {}
    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }
    private static java.util.function.BiConsumer<String, Bundle> testListener;
    public static void setListenerForTest(java.util.function.BiConsumer<String, Bundle> listener) { testListener = listener; }
    public void logEvent(String name, Bundle params) {
        java.util.function.BiConsumer<String, Bundle> l = testListener;
        if (l != null) l.accept(name, params);
    }
    /** A fixed local id (there is no Firebase backend here). */
    public String getFirebaseInstanceId() { return "local-instance-id"; }
}
