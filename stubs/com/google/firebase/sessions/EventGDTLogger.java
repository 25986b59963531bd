// Stand-in for Firebase Sessions' EventGDTLogger; a() is the obfuscated encoder lambda (encodes nothing).
package com.google.firebase.sessions;

public final class EventGDTLogger {
    private EventGDTLogger() {}
    public static byte[] a(EventGDTLogger logger, SessionEvent event) { return new byte[0]; }
}
