package ads.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import ads2.ConsentDismissCallback;

/**
 * Ends a wait once: either the awaited answer (complete() returns true for the first caller) or
 * the timeout, posted on handler after timeoutMillis, which calls listener.onTimeout() unless
 * the answer came first.
 */
public final class TimeoutHelper {
    public final long timeoutMillis;
    public final ConsentDismissCallback listener;
    public final AtomicBoolean fired = new AtomicBoolean(false);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TimeoutHelper(long timeoutMillis, ConsentDismissCallback listener) {
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    /** True for the first of answer and timeout, false once either has happened. */
    public boolean complete() {
        boolean first = fired.compareAndSet(false, true);
        if (first) handler.removeCallbacksAndMessages(null);
        return first;
    }

    /** A wait without its own limit (the splash's remote-config fetch): 10 s, as consent's default. */
    public TimeoutHelper(ConsentDismissCallback listener) {
        this(10000L, listener);
    }

    /** The timeout (SwitchRunnable kind 9): unless the answer came first, the listener hears onTimeout (once). */
    public Runnable timeoutTask() {
        return new app.callbacks.SwitchRunnable(this, 9);
    }

    /** Arms the timeout, then starts the awaited work, which ends the wait through complete(). */
    public void wrap(java.util.function.Consumer<TimeoutHelper> work) {
        handler.postDelayed(timeoutTask(), timeoutMillis);
        work.accept(this);
    }
}
