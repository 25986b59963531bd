// Stand-in for Firebase common's FirebaseApp: one default app, nothing to connect to.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp app;
    private FirebaseApp() {}
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (app == null) app = new FirebaseApp();
        return app;
    }
    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) { return initializeApp(context); }
    public static synchronized FirebaseApp getInstance() {
        if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        return app;
    }
}
