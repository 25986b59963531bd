// Stand-in for the Facebook SDK's obfuscated SessionEventsState (t_2): the events waiting to be sent.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public final class t_2 {
    public final List<e_2> events = new ArrayList<>();
    public synchronized void a(e_2 event) { if (event != null) events.add(event); }
}
