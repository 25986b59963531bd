/*
 * Reacts to each finished execution by posting an ActionRunnable of kind 4 to the executor. The
 * runnable is built from the schedulers, the finished id, the configuration and the database, so
 * that work runs on the executor and not on the thread that reported the finish.
 */
package app.tasks;

import androidx.work.impl.WorkDatabase;
import app.ads.tracking.ActionRunnable;
import app.core.di.WorkGenerationalId;
import network.util.SerialExecutor;
import work.DriveProgressState;

import java.util.List;

public final class ScheduleOnFinishListener implements ExecutionListener {
    public final SerialExecutor executor;
    public final List schedulers;
    public final DriveProgressState configuration;
    public final WorkDatabase database;

    public ScheduleOnFinishListener(SerialExecutor executor, List schedulers, DriveProgressState configuration, WorkDatabase database) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.configuration = configuration;
        this.database = database;
    }

    @Override
    public final void onExecuted(final WorkGenerationalId id, final boolean needsReschedule) {
        executor.execute(new ActionRunnable(schedulers, id, configuration, database, 4));
    }
}
