/*
 * A holder for a WorkerFactory that the caller supplies at construction.
 */
package app.tasks;

import androidx.work.WorkerFactory;

public final class FactoryHolder extends BaseFactoryHolder {

    public final WorkerFactory factory;

    public FactoryHolder(WorkerFactory factory) {
        this.factory = factory;
    }
}
