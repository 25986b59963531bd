// Stand-in for Crashlytics' common.Utils; b() is the obfuscated "count down when the task ends" continuation.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;

public final class Utils {
    private Utils() {}
    public static Object b(CountDownLatch latch, Task<?> task) { latch.countDown(); return null; }
}
