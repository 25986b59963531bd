/*
 * Runs one of two checks on a WorkerWrapper, chosen by kind. Kind 0 reads the in-memory work spec
 * and returns TRUE when there is nothing to run now: either the state is not 1, or a periodic or
 * previously run record is ahead of its next schedule time. Any other kind reads the state through
 * the DAO. Only when that state is 1 does it move the state to 2, run the bound statement and
 * clear flags, and it returns whether that change happened.
 */
package app.tasks;

import androidx.work.impl.WorkDatabase_Impl;

import app.core.di.StartPageBinding;
import app.core.di.WorkSpecRecord;
import app.core.di.WorkSpecStatement;
import sqlstatement.SupportStatement;
import androidx.work.Logger;

import java.util.concurrent.Callable;

public final class WorkerCheck implements Callable {
    public final int kind;
    public final WorkerWrapper worker;

    public WorkerCheck(WorkerWrapper worker, int i) {
        this.kind = i;
        this.worker = worker;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                WorkerWrapper outerWorker = this.worker;
                WorkSpecRecord record = outerWorker.workSpec;
                int state = record.state;
                String workSpecId = record.name;
                // state 1 is the enqueued state
                if (state != 1) {
                    Logger.get().debug(WorkerTags.TAG, workSpecId + " is not in ENQUEUED state. Nothing more to do");
                    return Boolean.TRUE;
                } else {
                    // Example: with now at 1000 and nextScheduleTimeMillis at 1500 the result is
                    // TRUE; the first run of a one-time record skips the time check and returns
                    // FALSE.
                    if (record.isPeriodic() || (record.state == 1 && record.runCount > 0)) {
                        long now = System.currentTimeMillis();
                        long scheduledAt = record.nextScheduleTimeMillis();
                        if (now < scheduledAt) {
                            Logger.get().debug(WorkerTags.TAG, "Delaying execution for " + workSpecId + " because it is being executed before schedule.");
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
            }
            default: {
                WorkerWrapper workerOuter = this.worker;
                StartPageBinding workSpecDao = workerOuter.dao;
                String workSpecId = workerOuter.workSpecId;
                boolean changed = false;
                int state = workSpecDao.getState(workSpecId);
                if (state == 1) {
                    // The state is written before the statement runs, and the statement is bound
                    // to the same id at index 1.
                    workSpecDao.setState(2, workSpecId);
                    WorkDatabase_Impl db = (WorkDatabase_Impl) workSpecDao.database;
                    db.b();
                    WorkSpecStatement stmt = (WorkSpecStatement) workSpecDao.statement;
                    SupportStatement statement = stmt.acquire();
                    statement.bindString(1, workSpecId);
                    // The statement runs between db.c() and db.j(), with p() reached only after it
                    // succeeds, and it is released in the outer finally whatever happens.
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
                    workSpecDao.clearFlags(-256, workSpecId);
                    changed = true;
                }
                return changed;
            }
        }
    }
}
