// Stand-in for Firebase datatransport's WorkInitializer; a/b are its obfuscated lambdas (no-ops).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class WorkInitializer {
    private WorkInitializer() {}
    public static Object a(WorkInitializer w) { return null; }
    public static void b(WorkInitializer w) {}
}
