// Stand-in for the Facebook SDK core entry point: application context, no app id, background
// executor, limited event usage off.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;
import android.os.AsyncTask;
import java.util.concurrent.Executor;

public final class FacebookSdk {
    private FacebookSdk() {}
    public static Context getApplicationContext() { return ActivityThread.currentApplication(); }
    public static String getApplicationId() { return null; }
    public static Executor getExecutor() { return AsyncTask.THREAD_POOL_EXECUTOR; }
    public static boolean getLimitEventAndDataUsage(Context context) { return false; }
}
