package app.tasks;

import work.DefaultWorkerFactory;
import work.WorkerFactory;

public final class DefaultFactoryHolder extends BaseFactoryHolder {
    /**
     * Always holds a fresh DefaultWorkerFactory created with the holder.
     */
    public final WorkerFactory factory = new DefaultWorkerFactory();
}
