// Stand-in for Firebase Sessions' SessionEvent (type only).
package com.google.firebase.sessions;

public final class SessionEvent {
    private SessionEvent() {}
}
