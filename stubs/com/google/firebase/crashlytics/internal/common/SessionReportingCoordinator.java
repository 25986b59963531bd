// Stand-in for Crashlytics' SessionReportingCoordinator; b() is an obfuscated internal continuation.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public final class SessionReportingCoordinator {
    private SessionReportingCoordinator() {}
    public static boolean b(SessionReportingCoordinator c, Task<?> task) { return task.isSuccessful(); }
}
