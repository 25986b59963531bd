// Stand-in for the Facebook SDK core's obfuscated FacebookSdk (q_2): application context, no app id,
// background executor, limited event usage off.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;
import android.os.AsyncTask;
import java.util.concurrent.Executor;

public final class q_2 {
    private q_2() {}
    public static Context a() { return ActivityThread.currentApplication(); }
    public static String b() { return null; }
    public static Executor c() { return AsyncTask.THREAD_POOL_EXECUTOR; }
    public static boolean f(Context context) { return false; }
}
