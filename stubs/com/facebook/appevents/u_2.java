// Stand-in for an obfuscated Facebook SDK app-events task (u_2(id, kind)): runs and does nothing.
package com.facebook.appevents;

public final class u_2 implements Runnable {
    public u_2(String id, int kind) {}
    @Override public void run() {}
}
