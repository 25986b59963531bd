// Stand-in for Firebase datatransport's DefaultScheduler; b() is its obfuscated scheduling lambda (no-op).
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class DefaultScheduler {
    private DefaultScheduler() {}
    public static void b(DefaultScheduler s, TransportContext c, TransportScheduleCallback cb, EventInternal e) {
        if (cb != null) cb.onSchedule(null);
    }
}
