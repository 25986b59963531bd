/*
 * Contract for a component that accepts work specs to schedule, cancels work by id and reports
 * hasLimit.
 */
package app.tasks;

import app.core.di.WorkSpecRecord;

public interface Scheduler {

    void cancel(String workSpecId);

    void scheduleWork(WorkSpecRecord... workSpecs);
    
    boolean hasLimit();
}
