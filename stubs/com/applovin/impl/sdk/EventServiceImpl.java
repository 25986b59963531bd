// Stand-in for the AppLovin SDK (not served here): the SDK's own class under its real name; its one-letter static members are the SDK's shrunk internal helpers; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl.sdk;

import com.applovin.impl.v7;
import java.util.Map;

public class EventServiceImpl {
    public static void a(EventServiceImpl t, v7 event, Map<?, ?> params, boolean debug) {}
}
