/*
 * Runs one of two work operations, chosen by kind. Kind 0 checks a WorkContinuation for cycles,
 * then applies the content-URI worker check and decides whether scheduling is needed, both inside
 * one database bracket; it schedules only if that check says so. Other kinds cancel the pending
 * JobScheduler jobs, execute the DAO's reset statement and always schedule again through
 * Schedulers.schedule.
 */
package app.tasks;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.core.di.StartPageBinding;
import app.core.di.WorkSpecStatement;
import jobs.JobSchedulerProvider;
import jobs.JobSchedulerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nativeads.util.NativeAdUtils;
import network.util.EnqueueUtils;
import sqlstatement.SupportStatement;
import work.DriveProgressState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class WorkTask implements Function0 {

    public final int kind;
    public final Object payload;

    public WorkTask(Object payload, int i) {
        this.kind = i;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = payload;
        // kind 0 enqueues a continuation; any other kind cancels all jobs and reschedules the work
        switch (this.kind) {
            case 0:
                WorkContinuation tasks = (WorkContinuation) obj;
                String tag = EnqueueUtils.TAG;
                // A cycle aborts with IllegalStateException before any database work is done.
                if (WorkContinuation.hasCycles(tasks, new HashSet())) {
                    throw new IllegalStateException("WorkContinuation has cycles (" + tasks + ")");
                } else {
                    SessionState token = tasks.session;
                    WorkDatabase database = token.database;
                    DriveProgressState configuration = token.configuration;
                    database.c();
                    boolean requiresScheduling;
                    try {
                        // Both steps run between database.c() and j(), with p() reached only if
                        // neither throws; a throw here also skips scheduling.
                        NativeAdUtils.checkContentUriWorkerLimit(database, configuration, tasks);
                        requiresScheduling = EnqueueUtils.needsScheduling(tasks);
                        database.p();
                    } finally {
                        database.j();
                    }
                    // Scheduling happens after the bracket closes, and only when needsScheduling
                    // returned true.
                    if (requiresScheduling) {
                        Schedulers.schedule(configuration, token.database, token.schedulers);
                    }
                    return unit;
                }
            default:
                SessionState session = (SessionState) obj;
                Context context = session.context;
                // On API 34 and above, cancelAll is first called on the JobScheduler from
                // JobSchedulerProvider; the pending-job loop below runs on every version.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerProvider.getJobScheduler(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList jobs = JobSchedulerUtils.getPendingJobs(context, jobScheduler);
                // A null or empty pending list skips cancellation; otherwise each job is cancelled
                // by its id.
                if (jobs != null && !jobs.isEmpty()) {
                    Iterator it = jobs.iterator();
                    while (it.hasNext()) {
                        int jobId = ((JobInfo) it.next()).getId();
                        JobSchedulerUtils.cancelJob(jobScheduler, jobId);
                    }
                }
                WorkDatabase workDatabase = session.database;
                StartPageBinding workSpecDao = workDatabase.w();
                WorkDatabase_Impl db = (WorkDatabase_Impl) workSpecDao.database;
                db.b();
                WorkSpecStatement stmt = (WorkSpecStatement) workSpecDao.resetStatement;
                // The acquired statement is always released in the outer finally, even if the
                // update or the c()/p()/j() bracket throws.
                SupportStatement statement = stmt.acquire();
                try {
                    db.c();
                    try {
                        statement.executeUpdateDelete();
                        db.p();
                    } finally {
                        db.j();
                    }
                } finally {
                    stmt.release(statement);
                }
                // Rescheduling runs after the reset, using the session's configuration and
                // schedulers.
                Schedulers.schedule(session.configuration, workDatabase, session.schedulers);
                return unit;
        }
    }
}
