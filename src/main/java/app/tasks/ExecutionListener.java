/*
 * Callback reporting that work with a given generational id finished executing, and whether it
 * needs rescheduling.
 */
package app.tasks;

import app.core.di.WorkGenerationalId;

public interface ExecutionListener {

    void onExecuted(WorkGenerationalId id, boolean needsReschedule);
}
