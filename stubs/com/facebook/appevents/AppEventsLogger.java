// Stand-in for the Facebook SDK's AppEventsLogger: only the flush behavior (automatic, the SDK default).
package com.facebook.appevents;

public final class AppEventsLogger {
    private AppEventsLogger() {}
    public static j getFlushBehavior() { return j.AUTO; }
}
