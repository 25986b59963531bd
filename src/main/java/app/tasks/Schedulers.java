/*
 * Splits work in one pass. Records that are already scheduled, plus newly eligible ones up to
 * configuration.limit, are stamped with a last-scheduled time and go to schedulers whose hasLimit
 * is true. Unscheduled records go to schedulers whose hasLimit is false. All DAO reads and stamps
 * happen between workDatabase.c() and j(), and the scheduler calls come only after j().
 */
package app.tasks;

import androidx.work.impl.WorkDatabase;
import app.core.di.StartPageBinding;
import app.core.di.WorkSpecRecord;
import work.ComponentEntryPoint;
import work.DriveProgressState;
import androidx.work.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the work specs that can be scheduled from the database and hands them to the given schedulers.
 */
public abstract class Schedulers {

    public static final String TAG = Logger.tagWithPrefix("Schedulers");

    /**
     * Writes one System.currentTimeMillis value to every record in the list, so a batch shares a
     * single timestamp; an empty list makes no writes.
     */
    public static void setLastScheduled(StartPageBinding workSpecDao, ComponentEntryPoint clock, ArrayList infoMatches) {
        int size = infoMatches.size();
        if (size > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            Iterator it = infoMatches.iterator();
            while (it.hasNext()) {
                WorkSpecRecord info = (WorkSpecRecord) it.next();
                workSpecDao.setLastScheduledAt(info.id, currentTimeMillis);
            }
        }
    }

    public static void schedule(DriveProgressState configuration, WorkDatabase workDatabase, List schedulers) {
        // A null or empty scheduler list returns before the database is touched.
        if (schedulers != null) {
            if (schedulers.size() != 0) {
                StartPageBinding workSpecDao = workDatabase.w();
                workDatabase.c();
                ArrayList eligibleWorkSpecsForScheduling;
                ArrayList unscheduledWork;
                try {
                    ArrayList scheduled = workSpecDao.getScheduled();
                    // Scheduled records are read and stamped before the eligible query runs, and
                    // the eligible records are then stamped too.
                    setLastScheduled(workSpecDao, configuration.clock, scheduled);
                    eligibleWorkSpecsForScheduling = workSpecDao.getEligible(configuration.limit);
                    setLastScheduled(workSpecDao, configuration.clock, eligibleWorkSpecsForScheduling);
                    // Example: 3 eligible and 2 scheduled records give every limited scheduler one
                    // array of 5.
                    eligibleWorkSpecsForScheduling.addAll(scheduled);
                    unscheduledWork = workSpecDao.getUnscheduled();
                    // p() is reached only if every read above succeeded, while j() in the finally
                    // block runs either way.
                    workDatabase.p();
                } finally {
                    workDatabase.j();
                }
                // Every scheduler whose hasLimit is true receives the same array.
                if (eligibleWorkSpecsForScheduling.size() > 0) {
                    WorkSpecRecord[] workSpecArr = (WorkSpecRecord[]) eligibleWorkSpecsForScheduling.toArray(new WorkSpecRecord[eligibleWorkSpecsForScheduling.size()]);
                    for (Scheduler scheduler: (List<Scheduler>) schedulers) {
                        if (scheduler.hasLimit()) {
                            scheduler.scheduleWork(workSpecArr);
                        }
                    }
                }
                if (unscheduledWork.size() > 0) {
                    WorkSpecRecord[] workSpecArr = (WorkSpecRecord[]) unscheduledWork.toArray(new WorkSpecRecord[unscheduledWork.size()]);
                    Iterator it3 = ((List<Scheduler>)schedulers).iterator();
                    while (it3.hasNext()) {
                        Scheduler scheduler = (Scheduler) it3.next();
                        // Only schedulers without a limit receive the unscheduled records.
                        if (!scheduler.hasLimit()) {
                            scheduler.scheduleWork(workSpecArr);
                        }
                    }
                }
            }
        }
    }
}
