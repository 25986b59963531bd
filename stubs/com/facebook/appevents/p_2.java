// Stand-in for the Facebook SDK's obfuscated FlushReason (p_2).
package com.facebook.appevents;

public enum p_2 { EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT }
