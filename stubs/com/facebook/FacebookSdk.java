// Stand-in for the Facebook SDK core entry point: only the application context is read back.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {}
    public static Context getApplicationContext() { return q_2.a(); }
}
