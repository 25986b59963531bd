// Stand-in for Firebase datatransport's EventStore (only cleanUp is called).
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    int cleanUp();
}
