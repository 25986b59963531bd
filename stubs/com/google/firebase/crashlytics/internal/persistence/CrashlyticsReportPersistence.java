// Stand-in for Crashlytics' CrashlyticsReportPersistence; c()/d() are its obfuscated file comparators.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public final class CrashlyticsReportPersistence {
    private CrashlyticsReportPersistence() {}
    public static int c(File a, File b) { return a.getName().compareTo(b.getName()); }
    public static int d(File a, File b) { return b.getName().compareTo(a.getName()); }
}
