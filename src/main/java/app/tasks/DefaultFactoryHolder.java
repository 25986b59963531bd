/*
 * A holder whose factory is always the shared DefaultWorkerFactory instance.
 */
package app.tasks;

import androidx.work.DefaultWorkerFactory;
import androidx.work.WorkerFactory;

public final class DefaultFactoryHolder extends BaseFactoryHolder {
    public final WorkerFactory factory = DefaultWorkerFactory.INSTANCE;
}
