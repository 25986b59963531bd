package app.work;

import java.util.concurrent.Executor;

/** WorkManager's DirectExecutor: runs each command on the calling thread. */
public final class SameThreadExecutor {
    private SameThreadExecutor() {}

    public static final Executor INSTANCE = androidx.work.DirectExecutor.INSTANCE;
}
