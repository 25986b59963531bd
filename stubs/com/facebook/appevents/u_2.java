// Stand-in for a Facebook SDK lambda with no class name of its own (u_2(id, kind); kind 1 is the app-indexing
// session check CodelessManager.checkCodelessSession hands the executor): runs and does nothing.
package com.facebook.appevents;

public final class u_2 implements Runnable {
    public u_2(String id, int kind) {}
    @Override public void run() {}
}
