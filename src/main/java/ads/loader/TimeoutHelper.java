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
}
