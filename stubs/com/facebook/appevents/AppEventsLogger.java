// Stand-in for the Facebook SDK's AppEventsLogger: only the flush behavior (automatic, the SDK default).
package com.facebook.appevents;

public final class AppEventsLogger {
    private AppEventsLogger() {}
    public enum FlushBehavior { AUTO, EXPLICIT_ONLY }
    public static FlushBehavior getFlushBehavior() { return FlushBehavior.AUTO; }
}
