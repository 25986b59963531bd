// Stand-in for Firebase datatransport's Uploader; c/e/h/i are its obfuscated lambdas: nothing is uploaded.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import java.util.HashMap;

public final class Uploader {
    private Uploader() {}
    public static Object c(Uploader u) { return null; }
    public static Object e(Uploader u, Iterable<?> events) { return null; }
    public static Object h(Uploader u, HashMap<?, ?> counts) { return null; }
    public static void i(Uploader u, TransportContext c, int attempt, Runnable done) { if (done != null) done.run(); }
}
