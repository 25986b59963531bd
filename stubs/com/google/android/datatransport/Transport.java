// Stand-in for Firebase datatransport's Transport: sends go nowhere (no network here).
package com.google.android.datatransport;

public interface Transport<T> {
    void send(Event<T> event);
}
