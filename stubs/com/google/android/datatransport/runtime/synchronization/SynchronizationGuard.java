// Stand-in for Firebase datatransport's SynchronizationGuard.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
    <T> T runCriticalSection(CriticalSection<T> section);
}
