// Stand-in for the Facebook SDK's obfuscated AppEventQueue (h_2): a = the events per app/token pair,
// b = its scheduler, c = the pending timed flush, d = the timed flush; d(reason) flushes. There is no
// Graph API here: a flush drops the queued events.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class h_2 {
    private h_2() {}

    /** AppEventCollection: d(pair) = the pair's events, c() = how many events wait. */
    public static final class Events {
        private final HashMap<b_2, t_2> states = new HashMap<>();
        public synchronized t_2 d(b_2 pair) {
            t_2 state = states.get(pair);
            if (state == null) { state = new t_2(); states.put(pair, state); }
            return state;
        }
        public synchronized int c() {
            int n = 0;
            for (t_2 s : states.values()) n += s.events.size();
            return n;
        }
        synchronized void clear() { states.clear(); }
    }

    public static final Events a = new Events();
    public static final ScheduledExecutorService b = Executors.newSingleThreadScheduledExecutor();
    public static volatile ScheduledFuture<?> c;
    public static final Runnable d = () -> { c = null; d(p_2.TIMER); };

    public static void d(p_2 reason) { a.clear(); }
}
