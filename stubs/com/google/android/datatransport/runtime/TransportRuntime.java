// Stand-in for Firebase datatransport's TransportRuntime: its factories' transports drop every event.
package com.google.android.datatransport.runtime;

import android.content.Context;
import com.google.android.datatransport.TransportFactory;

public final class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();
    private TransportRuntime() {}
    public static void initialize(Context context) {}
    public static TransportRuntime getInstance() { return INSTANCE; }
    public TransportFactory newFactory(Destination destination) {
        return new TransportFactory() {
            @Override public <T> com.google.android.datatransport.Transport<T> getTransport(String n, Class<T> c,
                    com.google.android.datatransport.Encoding e, com.google.android.datatransport.Transformer<T, byte[]> t) {
                // Each send here discards its event; the real transport schedules it for upload.
                return event -> {};
            }
        };
    }
}
