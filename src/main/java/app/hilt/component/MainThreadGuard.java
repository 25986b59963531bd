/*
 * Checks that the caller is on the main thread, throwing IllegalStateException otherwise.
 */
package app.hilt.component;

import android.os.Looper;

import app.compat.WindowInsetsController2;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadGuard {
    public final HashSet entries = new HashSet();

    public final void checkMainThread() {
        // The main thread is looked up once and cached in the static
        // WindowInsetsController2.mainThread, so later calls compare against that Thread.
        if (WindowInsetsController2.mainThread == null) {
            WindowInsetsController2.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() == WindowInsetsController2.mainThread) {
            Iterator iterator = this.entries.iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                throw new ClassCastException();
            }
        } else {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
    }
}
